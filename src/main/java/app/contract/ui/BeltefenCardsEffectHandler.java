/*
 * Reacts to each result of the cards view model after a scan. The NFC reader is switched off
 * first, and then the outcome decides which shared state changes. A Success for a BASIC card, or
 * for a card whose perso card is already linked, only marks the flow dismissed. Any other Success
 * closes a visible snackbar and moves the scan state to Add with the card's id. A Fail sets the
 * scan state to Close and shows the failure text in a snackbar.
 */
package app.contract.ui;

import android.content.Context;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.domain.model.Type;
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import nfc.NfcState;

public final class BeltefenCardsEffectHandler implements FlowCollector<MyBeltefenCardsViewModel.Result> {
    public final NfcState nfcService;
    public final Context context;
    public final SnackbarHostState snackbarHostState;
    /**
     * Set to true when a successful result needs no Add step.
     */
    public final MutableState<Boolean> dismissedState;
    /**
     * Moved to Add on a success that still needs linking, or to Close on a failure.
     */
    public final MutableState<ScanState> uiState;

    public BeltefenCardsEffectHandler(NfcState nfcService, Context context, SnackbarHostState snackbarHostState, MutableState<Boolean> dismissedState, MutableState<ScanState> uiState) {
        this.nfcService = nfcService;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.dismissedState = dismissedState;
        this.uiState = uiState;
    }

    @Override
    public final Object emit(MyBeltefenCardsViewModel.Result result, Continuation<? super Unit> continuation) {
        // This runs before any branch, so it happens for every result, including a subtype that
        // then throws.
        MyBeltefenCardsScreenKt.disableNfcReader(nfcService, context);
        boolean isSuccess = result instanceof MyBeltefenCardsViewModel.Result.Success;
        if (isSuccess) {
            MyBeltefenCardsViewModel.Result.Success success = (MyBeltefenCardsViewModel.Result.Success) result;
            Beltefen beltefen = success.getBeltefen();
            Type type = beltefen.getType();
            // BASIC cards and already linked cards skip the Add state: both only set
            // dismissedState to true and return without touching the snackbar.
            if (type == Type.BASIC) {
                dismissedState.setValue(true);
                return Unit.INSTANCE;
            }
            if (success.isPersoLinked()) {
                dismissedState.setValue(true);
                return Unit.INSTANCE;
            }
            // Dismiss the snackbar currently shown, if any
            SnackbarData value = snackbarHostState.getCurrentSnackbarData();
            if (value != null) {
                value.dismiss();
            }
            // Only a non-BASIC card that is not yet linked gets here, and the Add state carries
            // just the card's id, not the whole card.
            uiState.setValue(new ScanState.Add(beltefen.getId()));
            return Unit.INSTANCE;
        }
        // Result is handled as Success or Fail only; any other subtype throws.
        if (!(result instanceof MyBeltefenCardsViewModel.Result.Fail)) {
            throw new NoWhenBranchMatchedException();
        }
        // Close is set before the message is shown, because showing it may suspend and return
        // early. The message has no action: it is shown for the short time (showSnackbar's default),
        // after which the next result is taken.
        uiState.setValue(Close.INSTANCE);
        // The message is resolved to a plain string with the stored context before it is handed to
        // the snackbar host.
        String message = ((MyBeltefenCardsViewModel.Result.Fail) result).getMessage().resolve(context);
        Object suspendResult = snackbarHostState.showSnackbar(message, null, false, SnackbarDuration.Short, (Continuation) continuation);
        // The caller's own continuation is passed on, so a suspension marker is returned unchanged
        // for the coroutine to resume later; otherwise the call completed without suspending and
        // Unit is returned.
        if (suspendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return suspendResult;
        }
        return Unit.INSTANCE;
    }
}
