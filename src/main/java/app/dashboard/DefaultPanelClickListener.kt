/*
 * One View.OnClickListener class serves several dashboard controls, and the kind integer fixed at
 * construction decides what a click does. Kinds 0, 1 and 3 ask the fragment to navigate to
 * itinerary search, filtered search or favorites. Kind 2 opens settings through MainActivity, and
 * any other kind hides the sign-in banner.
 */
package app.dashboard

import app.core.common.AnalyticsEvents
import android.view.View
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.dashboard.DefaultPanelFragment
import dashboard.actions.ActionDashboardToFavoritesFragment
import dashboard.actions.ActionDashboardToFilteredSearchFragment
import dashboard.actions.ActionDashboardToItinerarySearchFragment

class DefaultPanelClickListener internal constructor(
    private val fragment: DefaultPanelFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Only kind 0 sends an analytics event, and it is sent before navigation is
                // requested.
                AnalyticsEvents.sendEvent(
                    context = v.context,
                    event = "Itinerary_Search_Bar",
                    params = hashMapOf("Screenname" to "Iti_Itinerary")
                )
                fragment.onNavigationRequest(ActionDashboardToItinerarySearchFragment())
            }

            1 -> fragment.onNavigationRequest(ActionDashboardToFilteredSearchFragment())

            2 -> {
                // If the host is not a MainActivity, this click does nothing.
                val activity = fragment.activity as? MainActivity
                if (activity != null) {
                    // With no current nav controller, the activity navigates directly. Otherwise,
                    // selecting the bottom navigation item switches to settings.
                    if (activity.currentNavController == null) {
                        MainActivity.navigateTo(activity, R.id.settingsFragment)
                    } else {
                        activity.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
                    }
                }
            }

            3 -> fragment.onNavigationRequest(ActionDashboardToFavoritesFragment())

            else -> {
                // Both the view model flag and the view group are updated, so the stored state and
                // the display agree.
                fragment.viewModel.showSignInBanner = false
                fragment.binding.signInGroup.visibility = View.GONE
            }
        }
    }
}
