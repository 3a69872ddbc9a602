/*
 * Turns each data state the flow emits into the snack bar type that the user view model publishes.
 * Success means the email was resent, an already-validated error means the account is confirmed,
 * and any other error is a plain error.
 */
package be.evletor.mivb.mobile.core.presentation;

import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.core.domain.DataError;

import kotlinx.coroutines.flow.FlowCollector;

import user.model.ErrorState;
import user.model.DataState;
import user.model.Success;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SnackBarContentObserver implements FlowCollector<Object> {
    public final UserViewModel viewModel;

    public SnackBarContentObserver(UserViewModel userViewModel) {
        this.viewModel = userViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Every emitted value must be a DataState; any other type fails this cast.
        DataState dataState = (DataState) value;
        MutableLiveData snackBarLiveData = this.viewModel.getSnackBarContentType();
        UserViewModel.SnackBarContentType snackBarContentType = null;
        if (dataState instanceof Success) {
            snackBarContentType = UserViewModel.SnackBarContentType.EMAIL_RESENT;
        } else if (dataState instanceof ErrorState) {
            if (((ErrorState) dataState).getError() == DataError.Network.USER_ALREADY_VALIDATED) {
                snackBarContentType = UserViewModel.SnackBarContentType.ALREADY_CONFIRMED_ACCOUNT;
            } else {
                snackBarContentType = UserViewModel.SnackBarContentType.ERROR;
            }
        }
        // A state that is neither Success nor ErrorState sets null, which clears the snack bar
        // type.
        snackBarLiveData.setValue(snackBarContentType);
        return Unit.INSTANCE;
    }
}
