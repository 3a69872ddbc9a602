/*
 * Listener bound to a departures fragment. When a stop is selected, it builds the line detail
 * action holding that stop and navigates through the fragment's NavController. It implements both
 * listener interfaces, so one instance can be passed to either kind of list.
 */
package app.departures;

import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;
import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesFragment;

import app.stop.OnOtherOperatorStopClickListener;

import androidx.navigation.fragment.NavHostFragment;

public final class OtherOperatorStopNavigator implements OnStopClickListener, OnOtherOperatorStopClickListener {
    /**
     * Selects the switch branch in onStopSelected, and every value leads to the same navigation.
     */
    public final int index;
    public final OtherOperatorsDeparturesFragment fragment;

    public OtherOperatorStopNavigator(OtherOperatorsDeparturesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    // Both listener kinds open the line detail of the selected stop.
    @Override
    public void onStopSelected(OtherOperatorStop stop) {
        switch (this.index) {
            case 0:
                {
                    ActionOtherOperatorsDeparturesToLineDetail action = new ActionOtherOperatorsDeparturesToLineDetail();
                    action.arguments.put("otherOperatorStop", stop);
                    // The fragment must be hosted by a NavHostFragment when this runs, or
                    // findNavController throws IllegalStateException.
                    NavHostFragment.findNavController(fragment).navigate(action);
                    return;
                }
            default:
                {
                    ActionOtherOperatorsDeparturesToLineDetail action = new ActionOtherOperatorsDeparturesToLineDetail();
                    action.arguments.put("otherOperatorStop", stop);
                    NavHostFragment.findNavController(fragment).navigate(action);
                    return;
                }
        }
    }
}
