package app.favorite

import app.core.common.AnalyticsEvents

import app.menu.ActionClickListener

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.FavoritesFragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.e_2

import java.util.HashMap

class FavoritesTabListener(
    private val fragment: FavoritesFragment,
) : ActionClickListener, e_2 {
    override fun onActionClick(): Boolean {
        fragment.t()?.let { context ->
            val screenName = when (fragment.binding.viewPager.currentItem) {
                0 -> "Fav_Favourites"
                else -> "Fav_Adresses"
            }
            // This reads the flag before the toggle below, so it names the mode being left.
            val modeType = when (fragment.viewModel.loading.d() == true) {
                true -> "Deletion"
                else -> "Reorder"
            }
            val map = HashMap<String, String>()
            map.put("Screenname", screenName)
            map.put("ModeType", modeType)
            AnalyticsEvents.sendEvent(context, "Change_Mode", map)
        }
        fragment.viewModel.mutableLoading.let {
            // This flips the flag. A null value becomes false rather than true.
            it.m((it.d() as Boolean?)?.let { !it } ?: false)
        }
        return true
    }
    
    override fun d(tab: TabLayout.a_2, position: Int) {
        tab.a(
            fragment.y(when (position) {
                0 -> R.string.favorite_sectiontitile_favorites
                else -> R.string.favorite_sectiontitile_addresses
            })
        )
    }
}
