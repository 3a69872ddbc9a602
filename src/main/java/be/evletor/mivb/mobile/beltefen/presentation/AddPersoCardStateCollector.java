package be.evletor.mivb.mobile.beltefen.presentation;

import androidx.lifecycle.ViewModelKt;

import app.defaults.TextSpec;
import app.beltefen.presentation.AddPersoCardModalState;
import app.beltefen.presentation.NetworkErrorMappings;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.core.domain.DataError;
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;

import app.util2.e0_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import user.model.ErrorState;
import user.model.ItineraryEvent;
import user.model.LoadingState;
import user.model.Success;

/**
 * Turns each loading, error or success event from linking a card into an update of the modal
 * state.
 */
public final class AddPersoCardStateCollector implements FlowCollector {
    public final AddPersoCardModalViewModel viewModel;
    public final Beltefen beltefen;

    public AddPersoCardStateCollector(AddPersoCardModalViewModel viewModel, Beltefen beltefen) {
        this.viewModel = viewModel;
        this.beltefen = beltefen;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        ItineraryEvent event = (ItineraryEvent) obj;
        if (event instanceof ErrorState) {
            // Mask 11 (binary 1011) keeps the current first, second and fourth fields and sets
            // only the third, the loading flag, to false.
            AddPersoCardModalState copy = AddPersoCardModalState.copy(viewModel.getState(), null, null,
                    false, null, 11);
            viewModel.setState(copy);
            // The cast means only DataError.Network errors are expected; any other error type
            // throws ClassCastException.
            DataError.Network error = (DataError.Network) ((ErrorState) event).error;
            viewModel.trackValidation(false);
            // The switch map turns the enum ordinal into a case number, so it stays correct if
            // DataError.Network constants are reordered.
            switch (NetworkErrorMappings.$SwitchMap$be$stib$mivb$mobile$core$domain$DataError$Network[error.ordinal()]) {
                case 1:
                    // Mask 7 (binary 0111) keeps the first three fields, so the false passed here
                    // is ignored. Only the birth-date error text is set.
                    viewModel.setState(AddPersoCardModalState.copy(viewModel.getState(), null,
                            null, false, new TextSpec.ResourceString(R.string.Wal_AddBeltefen_Step2_TextField_BirthDate_ErrorMessage), 7));
                    break;
                // Every other network error goes to the handleError block, which runs in the view
                // model scope.
                default:
                    e0_2.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                            new AddPersoCardModalViewModel$handleError$1(viewModel, null), 3);
                    break;
            }
        } else if (event instanceof LoadingState) {
            AddPersoCardModalState copy2 = AddPersoCardModalState.copy(viewModel.getState(), null,
                    null, true, null, 11);
            viewModel.setState(copy2);
        } else if (event instanceof Success) {
            // Loading is cleared before tracking and success handling, so the modal stops showing
            // progress even if those steps fail.
            AddPersoCardModalState copy3 = AddPersoCardModalState.copy(viewModel.getState(), null,
                    null, false, null, 11);
            viewModel.setState(copy3);
            viewModel.trackValidation(true);
            e0_2.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                    new AddPersoCardModalViewModel$handleSuccess$1(viewModel, beltefen, null), 3);
        } else {
            // Only these three event types are expected; any other subclass throws.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
