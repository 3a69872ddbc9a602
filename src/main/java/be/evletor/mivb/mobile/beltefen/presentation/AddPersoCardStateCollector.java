/*
 * Turns each DataState emitted while adding a card into view-model updates. Loading sets the
 * loading flag. Success clears it, records a passed validation and hands the card to
 * handleSuccess. An error clears it, records a failed validation, then either shows a birth-date
 * message or defers to handleError. Each branch rebuilds the state through copy and keeps the id
 * and birth date unchanged.
 */
package be.evletor.mivb.mobile.beltefen.presentation;


import app.defaults.TextSpec;
import app.beltefen.presentation.AddPersoCardModalState;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.core.domain.DataError;
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;


import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

public final class AddPersoCardStateCollector implements FlowCollector {
    public final AddPersoCardModalViewModel viewModel;
    public final Beltefen beltefen;

    public AddPersoCardStateCollector(AddPersoCardModalViewModel viewModel, Beltefen beltefen) {
        this.viewModel = viewModel;
        this.beltefen = beltefen;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Every emitted value must be a DataState; anything else fails this cast.
        DataState event = (DataState) obj;
        if (event instanceof ErrorState) {
            // Keeps id, birth date and error; only the loading flag goes to false.
            AddPersoCardModalState state = viewModel.getState();
            viewModel.setState(state.copy(state.getId(), state.getBirthDate(), false, state.getError()));
            // The error is assumed to be a network error; any other DataError subtype throws
            // ClassCastException here.
            DataError.Network error = (DataError.Network) ((ErrorState) event).getError();
            viewModel.trackValidation(false);
            switch (error) {
                case CARD_WRONG_INPUT:
                    // Only the birth-date error text is set.
                    AddPersoCardModalState current = viewModel.getState();
                    viewModel.setState(current.copy(current.getId(), current.getBirthDate(), current.isLoading(),
                            new TextSpec.ResourceString(R.string.Wal_AddBeltefen_Step2_TextField_BirthDate_ErrorMessage)));
                    break;
                default:
                    // Other network errors leave the field error as it was and go to the view
                    // model's own handler.
                    viewModel.handleError();
                    break;
            }
        } else if (event instanceof LoadingState) {
            AddPersoCardModalState state = viewModel.getState();
            viewModel.setState(state.copy(state.getId(), state.getBirthDate(), true, state.getError()));
        } else if (event instanceof Success) {
            AddPersoCardModalState state = viewModel.getState();
            viewModel.setState(state.copy(state.getId(), state.getBirthDate(), false, state.getError()));
            viewModel.trackValidation(true);
            // The card given at construction is passed on, not anything carried by the event.
            viewModel.handleSuccess(beltefen);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
