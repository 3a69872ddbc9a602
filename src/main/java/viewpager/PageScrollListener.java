/*
 * Feeds PageChangeListener scroll events to a PageIndicator, forwarding only position and offset
 * from onPageScrolled; page selection and scroll-state changes are ignored, so the indicator
 * follows the scroll alone.
 */
package viewpager;

import indicator.PageIndicator;

import pager.PageChangeListener;

public final class PageScrollListener implements PageChangeListener {
    public final PageIndicator listener;

    public PageScrollListener(PageIndicator indicator) {
        this.listener = indicator;
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        this.listener.onPageScrolled(position, offset);
    }
}
