/*
 * Handles clicks for the purchase summary fragment by id. Id 0 navigates to the general terms
 * destination through the fragment, and any other id sends PayClicked to the view model.
 */
package app.galvinor.callbacks;

import android.view.View;
import app.payment.events.PayClicked;
import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.galvinor.ui.PurchaseSummaryFragment;

public final class PurchaseSummaryClickListener implements View.OnClickListener {
    public final int id;
    public final PurchaseSummaryFragment fragment;

    public PurchaseSummaryClickListener(PurchaseSummaryFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view0) {
        switch(this.id) {
            case 0: {
                // The directions are built from the recap-to-general-terms action id alone, with
                // no arguments.
                g7.a_2 directions = new g7.a_2(R.id.action_galvinorRecapFragment_to_galvinorGeneralTermsFragment);
                this.fragment.navigate(directions);
                // The return keeps id 0 from falling into the default branch, which would also
                // send PayClicked.
                return;
            }
            default: {
                this.fragment.getViewModel().onEvent(PayClicked.INSTANCE);
            }
        }
    }
}
