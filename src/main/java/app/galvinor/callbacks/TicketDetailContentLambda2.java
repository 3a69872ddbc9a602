/*
 * Two composable bodies share this class, chosen by index. Index 0 draws TicketDetailScreenRoot
 * with the result of androidx.navigation.fragment.a_2.a(fragment). Any other index draws
 * BrightnessSheet, whose content is a new index-0 instance, so the ticket screen ends up nested
 * inside the brightness sheet.
 */
package app.galvinor.callbacks;

import app.brightness.BrightnessKt;

import be.evletor.mivb.mobile.galvinor.ui.TicketDetailContentKt;
import be.evletor.mivb.mobile.galvinor.ui.TicketDetailFragment;

public final class TicketDetailContentLambda2 implements dw.e_2 {
    public final int index;
    /**
     * Both branches read this fragment: branch 0 passes it to a_2.a, and the other calls b0() on
     * it and captures it in the inner instance.
     */
    public final TicketDetailFragment fragment;

    public TicketDetailContentLambda2(TicketDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = this.index;
        pv.j_2 unit = pv.j_2.a;
        TicketDetailFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                p2.n_2 composer = (p2.n_2) o1;
                // Drawing is skipped with U() only when the Number's low two bits are 2 and A()
                // returns true; any other input draws.
                if ((((Number) o2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                p2.n1_2 staticLocal = p2.r_2.a;
                TicketDetailContentKt.TicketDetailScreenRoot(
                        null,
                        null,
                        androidx.navigation.fragment.a_2.a(fragment),
                        composer,
                        0
                );
                return unit;
            }

            default: {
                p2.n_2 composer = (p2.n_2) o1;
                if ((((Number) o2).intValue() & 3) == 2) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                p2.n1_2 staticLocal = p2.r_2.a;
                // The inner body is wrapped by x2.b_2.e with the fixed key 714462592 and the
                // composer, and fragment.b0() supplies the sheet's first argument.
                BrightnessKt.BrightnessSheet(
                        fragment.b0(),
                        x2.b_2.e(714462592, new TicketDetailContentLambda2(fragment, 0), composer),
                        composer,
                        48
                );
                return unit;
            }
        }
    }
}
