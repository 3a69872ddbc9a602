/*
 * Hides the fragment's tab layout from accessibility while its ViewPager2 is moving between pages,
 * and restores it once scrolling stops.
 */
package app.stopinfo

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment

class StopInfoPageChangeListener(val fragment: StopInfoFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                fragment.binding.tabLayout.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            // Both dragging and settling hide the tab layout together with its descendants, so
            // tabs are not announced mid-swipe.
            ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                fragment.binding.tabLayout.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }
}
