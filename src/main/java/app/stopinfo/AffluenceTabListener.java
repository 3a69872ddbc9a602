package app.stopinfo;

import android.content.Context;

import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment;

import com.google.android.material.tabs.TabLayout;

import app.core.common.AnalyticsEvents;

public final class AffluenceTabListener implements com.google.android.material.tabs.c_2 {

    public final StopInfoFragment fragment;

    public AffluenceTabListener(StopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(TabLayout.a_2 tab) {
        // The fragment may be detached, giving a null context; the event is then skipped.
        Context context = this.fragment.t();
        if (context != null) {
            Context appContext = context.getApplicationContext();
            // Sent with the application context, not the fragment's.
            AnalyticsEvents.sendEvent(appContext, "AffluenceCarrouselSwitch", null);
        }
    }

    /**
     * Only callback a reports; b does nothing.
     */
    @Override
    public final void b(TabLayout.a_2 tab) {
    }
}
