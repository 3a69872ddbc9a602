/*
 * Builds one of four toggle rows from a boolean, an n_2 object and an int flag word, chosen by the
 * index i fixed at construction. Each case first adds bits to the flag word from the boolean, then
 * either calls only U() or builds the row. Building calls a0 with a case-specific key and takes
 * the object returned by M(). When that object equals p2.m_2.a, it is replaced with a new action
 * tied to the shared j1_2 state. Then q(false) is called, and the action, plus a c8_2 built from
 * the boolean and wrapped by x2.b_2.e, goes to k0_2.f.
 */
package be.evletor.mivb.mobile.setting.presentation;

import androidx.compose.material3.c8_2;
import androidx.compose.material3.k0_2;
import androidx.compose.material3.r2_2;
import androidx.compose.runtime.a_2;

import app.contract.ui.StateSetterAction;

import p2.a1_2;
import p2.j1_2;
import p2.n1_2;
import p2.n_2;
import p2.r_2;

public final class SettingsToggleContent implements dw.f_2 {

    public final int i;
    /**
     * Shared j1_2 handed to every action this object builds, whatever the index.
     */
    public final j1_2 state;

    public SettingsToggleContent(j1_2 composeState, int source) {
        this.i = source;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.i;
        pv.j_2 unit = pv.j_2.a;
        a1_2 emptyMarkerValue = p2.m_2.a;
        j1_2 composeState = this.state;
        // Cases differ only in the a0 key, the action built (r2_2 with 6, 7 or 23, or
        // StateSetterAction with 6 in the default) and the second c8_2 argument (2, 3, 4 or 6).
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                n_2 composer = (n_2) obj2;
                int intValue = ((Number) obj3).intValue();
                // When the flag bits worth 2 and 4 are both clear, g(booleanValue) decides: true
                // adds 4, false adds 2; if either bit is already set the flags stay as passed.
                if ((intValue & 6) == 0) {
                    intValue |= ((a_2) composer).g(booleanValue) ? 4 : 2;
                }
                // Example: flags 0 with g returning true become 4, and 4 & 19 = 4, so the row is
                // built; flags 18 pass the first test unchanged (18 & 6 = 2) and give 18 & 19 =
                // 18, so A() decides whether only U() runs.
                if ((intValue & 19) == 18 && ((a_2) composer).A()) {
                    ((a_2) composer).U();
                } else {
                    n1_2 composerMarker = r_2.a;
                    a_2 composerImpl = (a_2) composer;
                    composerImpl.a0(1461592977);
                    Object remembered = composerImpl.M();
                    // A new r2_2 is built and given to l0 only when M() returns the p2.m_2.a
                    // value; any other object from M() is used as the action as it is, so it has
                    // to be a dw.a_2 or the cast below fails.
                    if (remembered == emptyMarkerValue) {
                        remembered = new r2_2(composeState, 6);
                        composerImpl.l0(remembered);
                    }
                    dw.a_2 actionCallback = (dw.a_2) remembered;
                    // q(false) follows a0 on the building path whether or not a new action was
                    // made.
                    composerImpl.q(false);
                    // The boolean reaches the row only through the c8_2 built here; the action
                    // receives the shared state, not the boolean.
                    k0_2.f(actionCallback, null, false, null, null, x2.b_2.e(361578375, new c8_2(booleanValue, 2), composerImpl), composerImpl, 1572870, 62);
                }
                return unit;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                n_2 composer2 = (n_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((a_2) composer2).g(booleanValue2) ? 4 : 2;
                }
                if ((intValue2 & 19) == 18 && ((a_2) composer2).A()) {
                    ((a_2) composer2).U();
                } else {
                    n1_2 composerMarker2 = r_2.a;
                    a_2 composerImpl2 = (a_2) composer2;
                    composerImpl2.a0(1461623145);
                    Object remembered2 = composerImpl2.M();
                    if (remembered2 == emptyMarkerValue) {
                        remembered2 = new r2_2(composeState, 7);
                        composerImpl2.l0(remembered2);
                    }
                    dw.a_2 actionCallback2 = (dw.a_2) remembered2;
                    composerImpl2.q(false);
                    k0_2.f(actionCallback2, null, false, null, null, x2.b_2.e(243099262, new c8_2(booleanValue2, 3), composerImpl2), composerImpl2, 1572870, 62);
                }
                return unit;
            case 2:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                n_2 composer3 = (n_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((a_2) composer3).g(booleanValue3) ? 4 : 2;
                }
                if ((intValue3 & 19) == 18 && ((a_2) composer3).A()) {
                    ((a_2) composer3).U();
                } else {
                    n1_2 composerMarker3 = r_2.a;
                    a_2 composerImpl3 = (a_2) composer3;
                    composerImpl3.a0(-1087170093);
                    Object remembered3 = composerImpl3.M();
                    if (remembered3 == emptyMarkerValue) {
                        remembered3 = new r2_2(composeState, 23);
                        composerImpl3.l0(remembered3);
                    }
                    dw.a_2 actionCallback3 = (dw.a_2) remembered3;
                    composerImpl3.q(false);
                    k0_2.f(actionCallback3, null, false, null, null, x2.b_2.e(75724571, new c8_2(booleanValue3, 4), composerImpl3), composerImpl3, 1572870, 62);
                }
                return unit;
            default:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                n_2 composer4 = (n_2) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= ((a_2) composer4).g(booleanValue4) ? 4 : 2;
                }
                if ((intValue4 & 19) == 18 && ((a_2) composer4).A()) {
                    ((a_2) composer4).U();
                } else {
                    n1_2 composerMarker4 = r_2.a;
                    a_2 composerImpl4 = (a_2) composer4;
                    composerImpl4.a0(-112566023);
                    Object remembered4 = composerImpl4.M();
                    if (remembered4 == emptyMarkerValue) {
                        // Only the default case builds a StateSetterAction instead of an r2_2.
                        remembered4 = new StateSetterAction(composeState, 6);
                        composerImpl4.l0(remembered4);
                    }
                    dw.a_2 actionCallback4 = (dw.a_2) remembered4;
                    composerImpl4.q(false);
                    k0_2.f(actionCallback4, null, false, null, null, x2.b_2.e(79407728, new c8_2(booleanValue4, 6), composerImpl4), composerImpl4, 1572870, 62);
                }
                return unit;
        }
    }
}
