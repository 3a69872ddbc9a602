/*
 * Holds one DashboardFragment reference in a final field set by the constructor, with no other
 * behavior.
 */
package dashboard.actions;

import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment;

public final class DashboardFragmentHolder {

    public final DashboardFragment fragment;

    public DashboardFragmentHolder(final DashboardFragment fragment) {
        this.fragment = fragment;
    }
}
