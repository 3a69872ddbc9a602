package be.evletor.mivb.mobile.dashboard

import androidx.navigation.NavDirections
import dashboard.actions.ActionDashboardToFavoritesFragment

/** The panel's way to the favourites screen (manage favourites). */
object FavoriteEditDirections {
    fun actionGlobalFavoritesFragment(): NavDirections = ActionDashboardToFavoritesFragment()
}
