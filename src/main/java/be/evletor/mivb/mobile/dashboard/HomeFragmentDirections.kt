package be.evletor.mivb.mobile.dashboard

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.evletor.mivb.mobile.R
import dashboard.actions.ActionDashboardToFavoritesFragment
import dashboard.actions.ActionDashboardToItinerarySearchFragment

/**
 * Where the default panel leads, as actions of the main graph's dashboard (the panel navigates
 * through DashboardFragment's controller).
 */
object HomeFragmentDirections {
    fun actionHomeFragmentToSearchFragment(): NavDirections = ActionDashboardToItinerarySearchFragment()

    fun actionHomeFragmentToAccountFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_myProfileFragment)

    /** [fromItinerary]: whether sign-in was asked on the way to an itinerary. */
    fun actionGlobalSigninFragment(fromItinerary: Boolean): NavDirections = object : NavDirections {
        override val actionId = R.id.action_global_signUpFragment
        override val arguments = bundleOf("fromItinerary" to fromItinerary)
    }

    /** The address list's manage row: the favourites screen on its addresses tab. */
    fun actionHomeFragmentToAddressSettingsFragment(): NavDirections =
        ActionDashboardToFavoritesFragment().apply { arguments["displayAddressesTab"] = true }

    /** The nearby-stops list is not a destination of the graph (no such screen in the sources). */
    fun actionHomeFragmentToNearbyStopsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_nearbyStopsFragment)
}
