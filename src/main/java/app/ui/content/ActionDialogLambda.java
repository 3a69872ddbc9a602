/*
 * Draws one of four small dialog buttons, chosen by caseIndex, each wired to the captured action.
 * invoke runs only the chosen branch. Case 0 draws ButtonComposables.backArrowLambda through
 * k0_2.f. Cases 1 and 2 draw SettingsComposables text contents through k0_2.q. Any other index
 * draws a button labelled with R.string.Gen_Ok through t1_2.a. Every branch uses the same check on
 * the changed word and returns pv.j_2.a.
 */
package app.ui.content;

import androidx.compose.runtime.ComposerImpl;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2;

import emailconfirmation.ButtonClickAdapter;

import p2.n1_2;

import settings.SettingsComposables;

public final class ActionDialogLambda implements dw.e_2 {
    /**
     * Callback handed to the drawn button; in case 0 a null value means nothing is drawn at all.
     */
    public final dw.a_2 action;
    /**
     * Selects the branch in invoke; 0, 1 and 2 have their own cases, and every other value,
     * including a negative one, goes to the OK button branch.
     */
    public final int caseIndex;

    public ActionDialogLambda(int caseIndex, dw.a_2 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        pv.j_2 unit = pv.j_2.a;
        switch (i) {
            case 0:
                p2.n_2 composer = (p2.n_2) composerArg;
                // With changedArg 6 the low two bits are 2, so the body is skipped only when A()
                // also returns true; with changedArg 1 they are 1 and the body always runs.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).A()) {
                    n1_2 composeStaticLocal = p2.r_2.a;
                    dw.a_2 actionCallback = this.action;
                    // When action is null the branch falls through to the outer break, so no back
                    // button is emitted and U() is not called either.
                    if (actionCallback != null) {
                        ButtonComposables.instance.getClass();
                        androidx.compose.material3.k0_2.f(actionCallback, null, false, null, null, ButtonComposables.backArrowLambda, composer, 1572864, 62);
                        break;
                    }
                } else {
                    ((ComposerImpl) composer).U();
                    break;
                }
                break;
            case 1:
                p2.n_2 composer2 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer2).A()) {
                    n1_2 composeStaticLocal2 = p2.r_2.a;
                    SettingsComposables.instance.getClass();
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = SettingsComposables.textButtonContent;
                    androidx.compose.material3.k0_2.q(this.action, null, false, null, null, null, content, composer2, 805306368, 510);
                    break;
                } else {
                    ((ComposerImpl) composer2).U();
                    break;
                }
            case 2:
                p2.n_2 composer3 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer3).A()) {
                    n1_2 composeStaticLocal3 = p2.r_2.a;
                    ComposerImpl composerImpl = (ComposerImpl) composer3;
                    composerImpl.a0(-2119802023);
                    dw.a_2 actionCallback2 = this.action;
                    // The adapter is rebuilt only when f reports a different action or the slot
                    // still holds p2.m_2.a; otherwise the stored ButtonClickAdapter is reused, so
                    // the button keeps one callback object across repeated runs with the same
                    // action.
                    boolean changed = composerImpl.f(actionCallback2);
                    Object remembered = composerImpl.M();
                    if (changed || remembered == p2.m_2.a) {
                        remembered = new ButtonClickAdapter(23, actionCallback2);
                        composerImpl.l0(remembered);
                    }
                    dw.a_2 actionCallback3 = (dw.a_2) remembered;
                    composerImpl.q(false);
                    SettingsComposables.instance.getClass();
                    androidx.compose.material3.k0_2.q(actionCallback3, null, false, null, null, null, SettingsComposables.alternateTextButtonContent, composer3, 805306368, 510);
                    break;
                } else {
                    ((ComposerImpl) composer3).U();
                    break;
                }
            default:
                p2.n_2 composer4 = (p2.n_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer4).A()) {
                    n1_2 composeStaticLocal4 = p2.r_2.a;
                    // The label comes from i2_2.b resolving R.string.Gen_Ok with the composer, and
                    // action goes in as the tenth argument.
                    t1_2.a(null, i2_2.b(R.string.Gen_Ok, composer4), null, null, null, false, null, false, null, this.action, composer4, 0, 509);
                    break;
                } else {
                    ((ComposerImpl) composer4).U();
                    break;
                }
        }
        return unit;
    }
}
