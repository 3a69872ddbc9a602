/*
 * Extends ViewPager2.a_2 so that b forwards the position and fractional offset to a PageIndicator
 * and drops the pixel offset.
 */
package viewpager;

import androidx.viewpager2.widget.ViewPager2;

import indicator.PageIndicator;

public final class PageChangeAdapter extends ViewPager2.a_2 {
    public final PageIndicator listener;

    public PageChangeAdapter(PageIndicator indicator) {
        this.listener = indicator;
    }

    @Override
    public final void b(int position, int offsetPixels, float offset) {
        this.listener.onPageScrolled(position, offset);
    }
}
