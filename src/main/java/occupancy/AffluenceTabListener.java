package occupancy;

import android.app.Activity;

import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragment;

import com.google.android.material.tabs.TabLayout;

import app.core.common.AnalyticsEvents;

public final class AffluenceTabListener implements com.google.android.material.tabs.c_2 {
    public final OccupancyDialogFragment fragment;

    public AffluenceTabListener( OccupancyDialogFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public final void b( TabLayout.a_2 tab ){
    }

    @Override
    public final void a( TabLayout.a_2 tab ){
        // The event is sent only when q() returns a host. Otherwise the tab switch goes
        // unreported.
        Activity host = this.fragment.q();
        if ( host != null )
            AnalyticsEvents.sendEvent( host.getApplication(), "AffluenceCarrouselSwitch",  null );
    }
}
