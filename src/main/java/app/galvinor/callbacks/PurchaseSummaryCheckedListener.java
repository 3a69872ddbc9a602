/*
 * Forwards each checked-state change of a compound button to the purchase summary view model as a
 * TosChecked event carrying the new state.
 */
package app.galvinor.callbacks;

import android.widget.CompoundButton;
import app.payment.events.PaymentEvent;
import be.evletor.mivb.mobile.galvinor.ui.PurchaseSummaryFragment;

public final class PurchaseSummaryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PurchaseSummaryFragment fragment;
    public PurchaseSummaryCheckedListener(PurchaseSummaryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fires for both checking and unchecking, so the view model sees true and false alike. The
     * button itself is never read.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton0, boolean z) {
        PaymentEvent.TosChecked tosChecked = new PaymentEvent.TosChecked(z);
        this.fragment.getViewModel().onEvent(tosChecked);
    }
}
