/*
 * Handles each DataState of a wallet ticket load for WalletViewModel. An ErrorState sends
 * FetchTicketError to the event channel, and a LoadingState changes nothing. A Success stores the
 * received ticket list in the WalletState, then passes a WalletViewModel$startTicker$1 block to
 * e0_2.c. Any other DataState subtype throws NoWhenBranchMatchedException.
 */
package be.evletor.mivb.mobile.galvinor.presentation;

import androidx.lifecycle.l1_2;

import be.evletor.mivb.mobile.core.data.remote.Type;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

import app.payment.events.WalletState;

import java.util.List;

import app.util2.e0_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.account.user.AnalyticsEvent;

public final class WalletTickerHandler implements rw.f_2 {
    public final WalletViewModel viewModel;

    public WalletTickerHandler(WalletViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object g(Object value, tv.c_2 frame) {
        DataState dataState = (DataState) value;
        Object result;
        if (dataState instanceof ErrorState) {
            Object sent = this.viewModel.eventChannel.a(FetchTicketError.INSTANCE, frame);
            // A suspended send returns COROUTINE_SUSPENDED at once so the caller can resume the
            // coroutine; otherwise this branch returns pv.j_2.a, as the other branches do.
            if (sent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return sent;
            }
            return pv.j_2.a;
        } else if (dataState instanceof LoadingState) {
            result = pv.j_2.a;
        } else if (!(dataState instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        } else {
            // The Success data is cast to List without checking its elements, and that list
            // replaces the tickets in the current WalletState.
            List tickets = (List) ((Success) dataState).data;
            WalletState currentState = this.viewModel.getUiState();
            this.viewModel.setUiState(WalletState.copy$default(currentState, tickets, false, false, false, null, false, null, 509));
            e0_2.c(l1_2.a(this.viewModel), null, null, new WalletViewModel$startTicker$1(this.viewModel, null), 3);
            AnalyticsEvent mobileTicketsEvent = new AnalyticsEvent("Wal_MobileTickets", Type.SCREEN_VIEW, null, 4, null);
            result = pv.j_2.a;
        }
        return result;
    }
}
