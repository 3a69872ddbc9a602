// Pending (issue 8, disruption detail from a banner): not yet passing, so parked outside the build; belongs in
// src/test/java/be/evletor/mivb/mobile/disruption/DisruptionBannerTest.kt. Fault found: the banner's click (the
// merged ClickDispatcher2's case, run in DisruptionHighPriorityView) navigates with action_global_disruptionDetailFragment
// on the nearest NavController, which on the dashboard is the panels' one (dashboard_panel_nav_graph.xml, the main
// message banner sits in DefaultPanelFragment); that graph has no such action: IllegalArgumentException "action/destination
// action_global_disruptionDetailFragment cannot be found from the current destination defaultPanelFragment". Needs the
// action (and its destination) in dashboard_panel_nav_graph.xml (and transport_step_nav_graph.xml, the step's banner),
// which is not the lines part's file.
package be.evletor.mivb.mobile.disruption

import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.NetworkData

@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class DisruptionBannerDetailTest {
    @get:Rule
    val started = StartedApp()

    /** A main message about a line (REST id-1) shows as the dashboard's banner; the banner opens its detail. */
    @Test
    fun mainMessageBannerOpensTheDisruptionDetail() {
        (started.backend.network.messages as MutableList<NetworkData.Message>) +=
            NetworkData.Message("m3", "MAIN_MESSAGE", "Line 7 stops early", "Line 7 ends at Central Square tonight.", listOf("7"), emptyList())
        started.onboarded()
        val activity = started.launch()
        val banner = activity.findViewById<DisruptionHighPriorityView>(R.id.main_message)
        started.waitFor { banner.childCount == 1 }

        banner.getChildAt(0).performClick()
        started.waitFor { true }

        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
        assertEquals(R.id.disruptionDetailFragment, nav.currentDestination?.id)
        assertEquals("Line 7 stops early", nav.currentBackStackEntry!!.arguments!!.getParcelable<Disruption>("disruption")!!.title)
    }
}
