/*
 * Sets each tab's text to the pager adapter's title for that tab's position, or to null when the
 * activity had no stop and so no adapter.
 */
package be.evletor.mivb.mobile.activity;

import be.evletor.mivb.mobile.adapter.stop.StopDetailPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * May be null; onConfigureTab checks this before asking for a title.
     */
    final StopDetailPagerAdapter adapter;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        StopDetailPagerAdapter pagerAdapter = this.adapter;
        tab.setText(pagerAdapter != null ? pagerAdapter.getPageTitle(position) : null);
    }

    TabTitleStrategy(StopDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
