/*
 * Bolds the selected tab's title and resets an unselected tab's title to normal weight. Both reach
 * into the TabLayout's first child, which holds one view per tab.
 */
package app.favorite

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import be.evletor.mivb.mobile.favorite.FavoritesFragment

import app.core.common.ListStyles

import com.google.android.material.tabs.TabLayout

/**
 * Handles tab selection logic for the favorites fragment.
 */
class FavoriteTabListener(val fragment: FavoritesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            ListStyles.setSecondTextBold(fragment.binding.tabLayout.getChildAt(0) as ViewGroup, it.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Assumes each tab view is a LinearLayout whose second child is the title TextView. Any
        // other layout fails these casts.
        tab?.let {
            (
                    ((
                            fragment.binding.tabLayout.getChildAt(0) as ViewGroup
                            ).getChildAt(it.position) as LinearLayout
                            ).getChildAt(1) as TextView
                    ).setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
