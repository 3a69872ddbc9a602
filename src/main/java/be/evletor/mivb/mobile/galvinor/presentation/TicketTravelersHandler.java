/*
 * Merges a freshly loaded ticket into TicketDetailViewModel's UI state. An ErrorState sends an
 * ActivationError effect with the general error label, and a LoadingState changes nothing. A
 * Success replaces the ticket in the UI state; when a ticket is already shown, that ticket is kept
 * and only its traveler list is swapped.
 */
package be.evletor.mivb.mobile.galvinor.presentation;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler;
import be.evletor.mivb.mobile.line.domain.Operator;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

import app.payment.events.TicketDetailState;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import qv.g0_2;

import app.defaults.TextSpec;

public final class TicketTravelersHandler implements rw.f_2 {
    public final TicketDetailViewModel viewModel;

    public TicketTravelersHandler(TicketDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object g(Object value, tv.c_2 frame) {
        DataState dataState = (DataState) value;
        Object result;
        if (dataState instanceof ErrorState) {
            Object sent = this.viewModel.eventChannel.a(
                new TicketDetailViewModel.Effect.ActivationError(new TextSpec.ResourceString(R.string.general_label_error)),
                frame
            );
            if (sent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return sent;
            }
            return pv.j_2.a;
        } else if (dataState instanceof LoadingState) {
            result = pv.j_2.a;
        } else if (!(dataState instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        } else {
            TicketDetailState currentState = this.viewModel.getUiState();
            Ticket ticket = (Ticket) ((Success) value).data;
            // A null ticket in the Success keeps the ticket already in the UI state; when the UI
            // state has no ticket, the received ticket is stored as it is.
            if (ticket != null) {
                Ticket currentTicket = this.viewModel.getUiState().ticket;
                if (currentTicket != null) {
                    Operator oldTicketOperator = currentTicket.operator;
                    List<Traveler> updatedTravelers = ticket.travelers;
                    // For SNCB tickets the received travelers are used unchanged. For any other
                    // operator, including a null one, the new list is sized to the current one:
                    // three current travelers give three entries, whatever the received list
                    // holds.
                    if (oldTicketOperator != Operator.SNCB) {
                        int size = currentTicket.travelers.size();
                        List<Traveler> travelers = new ArrayList<Traveler>(size);
                        for (int i = 0; i < size; i++) {
                            Traveler traveler = (Traveler) g0_2.D(updatedTravelers);
                            // A null result is replaced by a fresh Traveler, so the rebuilt list
                            // holds no null entries.
                            if (traveler == null) {
                                traveler = new Traveler(null, null, null, 7, null);
                            }
                            travelers.add(traveler);
                        }
                        updatedTravelers = travelers;
                    }
                    ticket = Ticket.copy(currentTicket, null, null, null, null, 0, updatedTravelers, false, 393215);
                }
            } else {
                ticket = this.viewModel.getUiState().ticket;
            }
            this.viewModel.setUiState(TicketDetailState.copy(currentState, false, ticket, false, false, false, false, 61));
            result = pv.j_2.a;
        }
        return result;
    }
}
