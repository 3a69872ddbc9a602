/*
 * Reports each selection on the affluence carousel tabs to analytics by sending the
 * AffluenceCarrouselSwitch event through AnalyticsEvents, with no extra parameters.
 */
package app.stopinfo;

import android.content.Context;

import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment;

import com.google.android.material.tabs.TabLayout;

import app.core.common.AnalyticsEvents;

public final class AffluenceTabListener implements TabLayout.OnTabSelectedListener {

    public final StopInfoFragment fragment;

    public AffluenceTabListener(StopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Context context = this.fragment.getContext();
        // getContext is null while the fragment is detached, so a selection that arrives then
        // sends nothing instead of failing.
        if (context != null) {
            Context appContext = context.getApplicationContext();
            AnalyticsEvents.sendEvent(appContext, "AffluenceCarrouselSwitch", null);
        }
    }

    /**
     * Only a selection is reported; unselecting or reselecting a tab does nothing.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
