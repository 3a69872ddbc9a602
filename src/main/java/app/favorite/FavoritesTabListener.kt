/*
 * Handles the favorites screen's toolbar menu and tab titles. A menu click logs a Change_Mode
 * event for the current page and mode, then flips the view model's boolean flag. Tabs are titled
 * by their position.
 */
package app.favorite

import app.core.common.AnalyticsEvents

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.FavoritesFragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.HashMap

class FavoritesTabListener(
    private val fragment: FavoritesFragment,
) : Toolbar.OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.context?.let { context ->
            val screenName = when (fragment.binding.viewPager.currentItem) {
                0 -> "Fav_Favourites"
                else -> "Fav_Adresses"
            }
            // ModeType is Deletion only when loading is exactly true; false or null give Reorder.
            val modeType = when (fragment.viewModel.loading.value == true) {
                true -> "Deletion"
                else -> "Reorder"
            }
            val map = HashMap<String, String>()
            map.put("Screenname", screenName)
            map.put("ModeType", modeType)
            AnalyticsEvents.sendEvent(context, "Change_Mode", map)
        }
        fragment.viewModel.mutableLoading.let {
            // Inverts the flag. A null start becomes false, not true.
            it.value = (it.value as Boolean?)?.let { !it } ?: false
        }
        // Returning true marks the click as consumed.
        return true
    }
    
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            fragment.getString(when (position) {
                0 -> R.string.favorite_sectiontitile_favorites
                else -> R.string.favorite_sectiontitile_addresses
            })
        )
    }
}
