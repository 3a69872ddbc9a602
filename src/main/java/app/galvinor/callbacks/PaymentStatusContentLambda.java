/*
 * Renders the payment status screen for one purchase summary fragment. It reads the ticket count
 * from the fragment view model's uiState and hands over, as the callback, a dispatcher built from
 * the fragment and the status. The dispatcher is kept between calls inside the group opened by a0
 * and is rebuilt only when a check reports a change. For example, a second argument of 6 gives 6 &
 * 3 = 2 and may skip the whole body, while 3 never does.
 */
package app.galvinor.callbacks;

import app.payment.events.PurchaseSummaryState;
import app.ui.dispatch.ActionDispatcher;
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus;
import be.evletor.mivb.mobile.galvinor.ui.PurchaseSummaryFragment;

public final class PaymentStatusContentLambda implements dw.e_2 {
    public final PurchaseSummaryFragment fragment;
    public final PaymentStatus paymentStatus;
    public PaymentStatusContentLambda(PurchaseSummaryFragment fragment, PaymentStatus paymentStatus) {
        this.fragment = fragment;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        p2.n_2 composer = (p2.n_2)object0;
        androidx.compose.runtime.a_2 composerImpl;
        // Skip recomposition when nothing changed and the composer allows skipping.
        if((((Number)object1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2)composer).A()) {
            composerImpl.U();
        }
        else {
            p2.n1_2 compositionLocal = p2.r_2.a;
            PurchaseSummaryFragment fragment = this.fragment;
            // Reads uiState through androidx.compose.runtime.f_2.b with this composer and takes
            // the size of its tickets list as the count shown.
            int ticketCount = ((PurchaseSummaryState)androidx.compose.runtime.f_2.b(fragment.getViewModel().uiState, composer).getValue()).tickets.size();
            androidx.compose.runtime.a_2 groupComposer = (androidx.compose.runtime.a_2)composer;
            groupComposer.a0(584337798);
            PaymentStatus paymentStatus = this.paymentStatus;
            // The non-short-circuit | makes both f and h run on every call, even when the first
            // already reports true.
            boolean changed = groupComposer.f(paymentStatus) | groupComposer.h(fragment);
            Object remembered = groupComposer.M();
            // A new ActionDispatcher replaces the stored one when either check is true or M()
            // returns the p2.m_2.a marker. Otherwise the object from M() is reused.
            if(changed || remembered == p2.m_2.a) {
                remembered = new ActionDispatcher(23, paymentStatus, fragment);
                groupComposer.l0(remembered);
            }
            dw.c_2 callback = (dw.c_2)remembered;
            groupComposer.q(false);
            PaymentStatusScreenKt.PaymentStatusContent(paymentStatus, ticketCount, callback, groupComposer, 0);
        }
        return pv.j_2.a;
    }
}
