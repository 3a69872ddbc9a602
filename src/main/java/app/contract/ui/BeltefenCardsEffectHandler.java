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

/**
 * Handles each scan result: stops the NFC reader, then updates dismissal, the scan state or the
 * snackbar depending on the outcome.
 */
public final class BeltefenCardsEffectHandler implements FlowCollector<MyBeltefenCardsViewModel.Result> {
    public final NfcState scope;
    public final Context context;
    public final SnackbarHostState snackbarHostState;
    public final MutableState<Boolean> dismissedState;
    public final MutableState<ScanState> uiState;

    public BeltefenCardsEffectHandler(NfcState scope, Context context, SnackbarHostState snackbarHostState, MutableState<Boolean> dismissedState, MutableState<ScanState> uiState) {
        this.scope = scope;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.dismissedState = dismissedState;
        this.uiState = uiState;
    }

    @Override
    public final Object emit(MyBeltefenCardsViewModel.Result result, Continuation<? super Unit> continuation) {
        NfcState nfcScope = this.scope;
        Context ctx = this.context;
        // Runs before any branch, so the reader is switched off after both success and failure.
        MyBeltefenCardsScreenKt.disableNfcReader(nfcScope, ctx);
        boolean isSuccess = result instanceof MyBeltefenCardsViewModel.Result.Success;
        SnackbarHostState snackbar = snackbarHostState;
        Unit unit = Unit.INSTANCE;
        MutableState<ScanState> uiStateLocal = uiState;
        if (isSuccess) {
            MyBeltefenCardsViewModel.Result.Success success = (MyBeltefenCardsViewModel.Result.Success) result;
            Beltefen beltefen = success.getBeltefen();
            Type type = beltefen.getType();
            Type type1 = Type.BASIC;
            MutableState<Boolean> dismissed = this.dismissedState;
            // BASIC cards, and cards already linked to a perso, only set the dismissed flag; the
            // scan state is left as it was.
            if (type == type1) {
                dismissed.setValue(true);
                return unit;
            }
            if (success.isPersoLinked()) {
                dismissed.setValue(true);
                return unit;
            }
            // Dismiss the snackbar currently shown, if any
            SnackbarData value = snackbar.getCurrentSnackbarData();
            if (value != null) {
                value.dismiss();
            }
            // Any other card moves the UI to the add step for that card id, after the visible
            // snackbar is cleared.
            uiStateLocal.setValue(new ScanState.Add(beltefen.getId()));
            return unit;
        }
        // Result is handled as Success or Fail only; any other subtype throws.
        if (!(result instanceof MyBeltefenCardsViewModel.Result.Fail)) {
            throw new NoWhenBranchMatchedException();
        }
        // Close is set before the message is shown, because showing it may suspend and return
        // early. The message has no action: it is shown for the short time (showSnackbar's default),
        // after which the next result is taken.
        uiStateLocal.setValue(Close.INSTANCE);
        String s = ((MyBeltefenCardsViewModel.Result.Fail) result).getMessage().resolve(ctx);
        SnackbarDuration duration = SnackbarDuration.Short;
        Object suspendResult = snackbar.showSnackbar(s, null, false, duration, (Continuation) continuation);
        // The suspension marker must be passed back unchanged so the coroutine can resume later;
        // only a completed call falls through.
        if (suspendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return suspendResult;
        }
        return unit;
    }
}
