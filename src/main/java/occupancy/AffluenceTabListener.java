/*
 * Sends an analytics event each time a tab is newly selected in the occupancy dialog's tab layout.
 * The host activity is looked up through the held fragment at every selection.
 */
package occupancy;

import android.app.Activity;

import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragment;

import com.google.android.material.tabs.TabLayout;

import app.core.common.AnalyticsEvents;

public final class AffluenceTabListener implements TabLayout.OnTabSelectedListener {
    public final OccupancyDialogFragment fragment;

    public AffluenceTabListener( OccupancyDialogFragment fragment ){
        this.fragment = fragment;
    }

    /**
     * Unselecting or reselecting a tab sends nothing; only a fresh selection counts as a switch.
     */
    @Override
    public final void onTabUnselected( TabLayout.Tab tab ){
    }

    @Override
    public final void onTabReselected( TabLayout.Tab tab ){
    }

    @Override
    public final void onTabSelected( TabLayout.Tab tab ){
        // The event is sent only when getActivity() returns a host. Otherwise the tab switch goes
        // unreported.
        Activity host = this.fragment.getActivity();
        if ( host != null )
            AnalyticsEvents.sendEvent( host.getApplication(), "AffluenceCarrouselSwitch",  null );
    }
}
