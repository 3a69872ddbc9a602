/*
 * Bridges two callbacks to one AllDeparturesFragment. A selected BaseStop goes to the fragment's
 * static navigateToLineDepartures, and a Callback2 result message goes to its static
 * showNoticeView. Each call passes the stored fragment.
 */
package app.stop;

import app.disruption.Callback2;

import be.evletor.mivb.mobile.stop.AllDeparturesFragment;
import be.evletor.mivb.mobile.stop.BaseStop;

public final class AllDeparturesListener implements StopSelectionListener, Callback2 {
    public final AllDeparturesFragment fragment;

    public AllDeparturesListener(AllDeparturesFragment allDeparturesFragment) {
        this.fragment = allDeparturesFragment;
    }

    @Override
    public void onStopSelected(BaseStop baseStop) {
        AllDeparturesFragment.navigateToLineDepartures(this.fragment, baseStop);
    }

    @Override
    public void onResult(String message) {
        AllDeparturesFragment.showNoticeView(this.fragment, message);
    }
}
