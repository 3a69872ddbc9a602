package be.evletor.mivb.mobile.core.presentation;

import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.core.domain.DataError;

import flows.ValueCollector;

import user.model.ErrorState;
import user.model.ItineraryEvent;
import user.model.Success;

import results.Done;

import suspension.ResumeHandle;

public final class SnackBarContentObserver implements ValueCollector {
    public final UserViewModel viewModel;

    public SnackBarContentObserver(UserViewModel userViewModel) {
        this.viewModel = userViewModel;
    }

    @Override
    public final Object emit(Object obj, ResumeHandle continuation) {
        ItineraryEvent itineraryEvent = (ItineraryEvent) obj;
        MutableLiveData snackBarLiveData = this.viewModel.snackBarContentType;
        UserViewModel.SnackBarContentType snackBarContentType = null;
        if (itineraryEvent instanceof Success) {
            snackBarContentType = UserViewModel.SnackBarContentType.EMAIL_RESENT;
        } else if (itineraryEvent instanceof ErrorState) {
            if (((ErrorState) itineraryEvent).error == DataError.Network.USER_ALREADY_VALIDATED) {
                snackBarContentType = UserViewModel.SnackBarContentType.ALREADY_CONFIRMED_ACCOUNT;
            } else {
                snackBarContentType = UserViewModel.SnackBarContentType.ERROR;
            }
        }
        // This uses setValue rather than postValue, so it must run on the main thread or LiveData
        // throws.
        snackBarLiveData.setValue(snackBarContentType);
        return Done.VALUE;
    }
}
