package routing

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import be.evletor.mivb.mobile.MainActivity

/**
 * Shows the bottom tabs only on the tab destinations (the items of the bottom menu) and hides
 * them on the screens opened from a tab (details, onboarding, login ...).
 */
class DestinationListener(private val activity: MainActivity, private val kind: Int) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val tabs = activity.binding.bottomNavigationView
        val isTab = tabs.menu.findItem(destination.id) != null ||
            destination.parent?.let { tabs.menu.findItem(it.id) != null && it.startDestinationId == destination.id } == true
        tabs.visibility = if (isTab) View.VISIBLE else View.GONE
    }
}
