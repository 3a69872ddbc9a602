/*
 * Reacts to navigation destination changes in one of two ways, picked by kind: kind 0 retitles a
 * StepFragment's toolbar, and any other kind shows or hides a MainActivity's bottom navigation.
 * The host is cast on every call, so it must match the kind or a ClassCastException follows.
 */
package app.itinerary2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.StepFragment

class DestinationChangedListener(
    private val host: Any,
    private val kind: Int
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        when (kind) {
            0 -> {
                with(host as StepFragment) {
                    // Only the walk step destination gets the walking title; every other
                    // destination, whatever it is, gets the transport title.
                    if (destination.id == R.id.walkStepFragment) {
                        val toolbar = binding.toolbar
                        toolbar.setTitle(getString(R.string.title_walking_step))
                    } else {
                        val toolbar2 = binding.toolbar
                        toolbar2.setTitle(getString(R.string.title_transport_step))
                    }
                }
            }
            else -> {
                with(host as MainActivity) {
                    when (destination.id) {
                        // These seven top-level destinations show the bar with 0, which is
                        // View.VISIBLE. Every other destination hides it with 8, View.GONE, so the
                        // bar takes no layout space.
                        R.id.dashboardFragment,
                        R.id.linesFragment,
                        R.id.stopsFragment,
                        R.id.walletDashboardFragment,
                        R.id.myBeltefenCardsFragment,
                        R.id.galvinorWalletFragment,
                        R.id.settingsFragment -> {
                            val bottomNavigation = binding.bottomNavigation
                            bottomNavigation.setVisibility(0)
                        }
                        else -> {
                            val bottomNavigation2 = binding.bottomNavigation
                            bottomNavigation2.setVisibility(8)
                        }
                    }
                }
            }
        }
    }
}
