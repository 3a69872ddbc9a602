/*
 * Applies a loaded traveler name to the traveler picked by selectedIndex in TicketDetailViewModel.
 * An ErrorState sends an ActivationError effect with the general error label, and a LoadingState
 * changes nothing. A Success rebuilds the traveler at that index with the new name, keeping its
 * productId and ticketNumber, then stores a copy of the current ticket with the updated list. Any
 * other DataState subtype throws NoWhenBranchMatchedException.
 */
package be.evletor.mivb.mobile.galvinor.presentation;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler;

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

public final class TravelerNameHandler implements rw.f_2 {
    public final TicketDetailViewModel viewModel;

    public TravelerNameHandler(TicketDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object g(Object value, tv.c_2 frame) {
        DataState travelerName = (DataState) value;
        Object result;

        if (travelerName instanceof ErrorState) {
            Object event = this.viewModel.eventChannel.a(
                new TicketDetailViewModel.Effect.ActivationError(new TextSpec.ResourceString(R.string.general_label_error)),
                frame
            );
            if (event == CoroutineSingletons.COROUTINE_SUSPENDED)
                return event;
            result = pv.j_2.a;
        } else if (travelerName instanceof LoadingState) {
            result = pv.j_2.a;
        } else if (!(travelerName instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        } else {
            List<Traveler> travelers;
            Ticket ticket = this.viewModel.getUiState().ticket;

            // The traveler list comes from the ticket in the UI state; a missing ticket or a null
            // list gives an empty ArrayList.
            if (ticket != null) {
                List<Traveler> travelers2 = ticket.travelers;
                travelers = travelers2 != null ? g0_2.W(travelers2) : new ArrayList<Traveler>();
            } else {
                travelers = new ArrayList<Traveler>();
            }

            // selectedIndex must be a valid index into this list, since get and set use it
            // unchecked.
            int selectedIndex = this.viewModel.selectedIndex;
            Traveler originalTraveler = travelers.get(selectedIndex);
            String travelerName2 = (String) ((Success) travelerName).data;
            String productId = originalTraveler.productId;
            Traveler traveler = new Traveler(travelerName2, productId, originalTraveler.ticketNumber);
            travelers.set(selectedIndex, traveler);

            TicketDetailViewModel viewModel = this.viewModel;
            TicketDetailState currentState = viewModel.getUiState();
            // The ticket is read from the UI state again here, so the copy starts from whatever
            // ticket is current at this point.
            Ticket currentTicket = this.viewModel.getUiState().ticket;
            viewModel.setUiState(TicketDetailState.copy(currentState, false, currentTicket != null ? Ticket.copy(currentTicket, null, null, null, null, 0, travelers, false, 393215) : null, false, false, false, false, 61));
            result = pv.j_2.a;
        }
        return result;
    }
}
