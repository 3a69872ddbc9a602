package app.contract.ui;

import android.content.Context;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.r8_2;
import androidx.compose.material3.u8_2;

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.domain.model.Type;
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nfc.NfcState;

import p2.j1_2;
import p2.m2_2;

/**
 * Handles each scan result: stops the NFC reader, then updates dismissal, the scan state or the
 * snackbar depending on the outcome.
 */
public final class BeltefenCardsEffectHandler implements rw.f_2 {
    public final NfcState scope;
    public final Context context;
    public final u8_2 snackbarHostState;
    public final j1_2 dismissedState;
    public final j1_2 uiState;

    public BeltefenCardsEffectHandler(NfcState scope, Context context, u8_2 snackbarHostState, j1_2 dismissedState, j1_2 uiState) {
        this.scope = scope;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.dismissedState = dismissedState;
        this.uiState = uiState;
    }

    @Override
    public final Object g(Object o, tv.c_2 continuation) {
        MyBeltefenCardsViewModel.Result2 result = (MyBeltefenCardsViewModel.Result2) o;
        NfcState nfcScope = this.scope;
        Context ctx = this.context;
        // Runs before any branch, so the reader is switched off after both success and failure.
        MyBeltefenCardsScreenKt.disableNfcReader(nfcScope, ctx);
        boolean isSuccess = result instanceof MyBeltefenCardsViewModel.Result2.Success;
        u8_2 snackbar = snackbarHostState;
        pv.j_2 unit = pv.j_2.a;
        j1_2 uiStateLocal = uiState;
        if (isSuccess) {
            MyBeltefenCardsViewModel.Result2.Success success = (MyBeltefenCardsViewModel.Result2.Success) result;
            Beltefen beltefen = success.beltefen;
            Type type = beltefen.getType();
            Type type1 = Type.BASIC;
            j1_2 dismissed = this.dismissedState;
            // BASIC cards, and cards already linked to a perso, only set the dismissed flag; the
            // scan state is left as it was.
            if (type == type1) {
                dismissed.setValue(true);
                return unit;
            }
            if (success.isPersoLinked) {
                dismissed.setValue(true);
                return unit;
            }
            // Dismiss the snackbar currently shown, if any
            r8_2 value = (r8_2) ((m2_2) snackbar.b).getValue();
            if (value != null) {
                ((u8_2.a_2) value).a();
            }
            // Any other card moves the UI to the add step for that card id, after the visible
            // snackbar is cleared.
            uiStateLocal.setValue(new ScanState.Add(beltefen.getId()));
            return unit;
        }
        // Result2 is handled as Success or Fail only; any other subtype throws.
        if (!(result instanceof MyBeltefenCardsViewModel.Result2.Fail)) {
            throw new NoWhenBranchMatchedException();
        }
        // Close is set before the message is shown, because showing it may suspend and return
        // early.
        uiStateLocal.setValue(Close.INSTANCE);
        String s = ((MyBeltefenCardsViewModel.Result2.Fail) result).message.resolve(ctx);
        SnackbarDuration duration = SnackbarDuration.Indefinite;
        Object suspendResult = u8_2.b(snackbar, s, continuation);
        // The suspension marker must be passed back unchanged so the coroutine can resume later;
        // only a completed call falls through.
        if (suspendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return suspendResult;
        }
        return unit;
    }
}
