/*
 * Reacts to each DataState of a ticket activation for TicketDetailViewModel. An ErrorState updates
 * the UI state and sends an ActivationError effect whose message depends on the error. A
 * LoadingState changes nothing. A Success updates the UI state, calls i(null) on stibQrCodeJob if
 * it is set, and passes a getInUseTicket block for the saved serialNumber to e0_2.c. It then
 * records a screen view and, when the ticket has an operator, tracks Activation_Success. Any other
 * DataState subtype throws NoWhenBranchMatchedException.
 */
package be.evletor.mivb.mobile.galvinor.presentation;

import app.analytics.FirebaseAnalyticsTracker;

import androidx.lifecycle.l1_2;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;
import be.evletor.mivb.mobile.core.data.remote.Type;
import be.evletor.mivb.mobile.core.domain.DataError;
import be.evletor.mivb.mobile.line.domain.Operator;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

import fa.AnalyticsTracker;

import app.payment.events.TicketDetailState;

import app.util2.e0_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ow.f1_2;

import qv.w_2;

import app.defaults.TextSpec;

import app.account.user.AnalyticsEvent;
import app.account.user.EventParam;

public final class TicketActivationHandler implements rw.f_2 {

    public final TicketDetailViewModel viewModel;
    public final Ticket ticket;

    public TicketActivationHandler(TicketDetailViewModel viewModel, Ticket ticket) {
        this.viewModel = viewModel;
        this.ticket = ticket;
    }

    @Override
    public final Object g(Object value, tv.c_2 frame) {
        DataState item = (DataState) value;
        Object result;
        if (item instanceof ErrorState) {
            Object errorState = ((ErrorState) item).error;
            // Only the CAMERA_PERMISSION_DENIED Galvinor error gets its own message; any other
            // error, including a null one, falls back to the general error label.
            final TextSpec.ResourceString specString = errorState == DataError.GalvinorError.CAMERA_PERMISSION_DENIED
                    ? new TextSpec.ResourceString(R.string.galvinor_wallet_ticket_tec_camera_permission_denied_error_label)
                    : new TextSpec.ResourceString(R.string.general_label_error);
            this.viewModel.setUiState(TicketDetailState.copy(this.viewModel.getUiState(), false, null, false, false, false, false, 58));
            Object sent = this.viewModel.eventChannel.a(new TicketDetailViewModel.Effect.ActivationError(specString), frame);
            // When sending suspends, COROUTINE_SUSPENDED is passed straight back, so the caller
            // resumes this coroutine later instead of treating the state as handled.
            if (sent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return sent;
            }
            return pv.j_2.a;
        } else if (item instanceof LoadingState) {
            result = pv.j_2.a;
        } else if (!(item instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        } else {
            this.viewModel.setUiState(TicketDetailState.copy(this.viewModel.getUiState(), false, null, false, false, false, false, 63));
            f1_2 galvinorJob = this.viewModel.stibQrCodeJob;
            if (galvinorJob != null) {
                galvinorJob.i(null);
            }
            // Without a saved serialNumber, no in-use ticket block is started.
            String serial = (String) this.viewModel.savedStateHandle.a("serialNumber");
            if (serial != null) {
                e0_2.c(l1_2.a(this.viewModel), null, null, new TicketDetailViewModel$getInUseTicket$1$1(this.viewModel, serial, null), 3);
            }
            Operator operatorUsed = this.ticket.operator;
            // A ticket without an operator is tracked as a STIB screen view, but no
            // Activation_Success event is sent for it, because that event needs the operator's
            // name.
            if (operatorUsed == null) {
                operatorUsed = Operator.STIB;
            }
            this.viewModel.trackScreenView(operatorUsed);
            Operator operator = this.ticket.operator;
            if (operator != null) {
                final String opString = operator.name();
                if (opString != null) {
                    AnalyticsTracker tracker = this.viewModel.analyticsTracker;
                    AnalyticsEvent event =
                        new AnalyticsEvent("Activation_Success", Type.EVENT, w_2.c(new EventParam("operator", opString)));
                    ((FirebaseAnalyticsTracker) tracker).track(event);
                    return pv.j_2.a;
                }
            }
            result = pv.j_2.a;
        }
        return result;
    }
}
