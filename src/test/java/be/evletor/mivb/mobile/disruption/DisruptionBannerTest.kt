package be.evletor.mivb.mobile.disruption

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.LinesToLineDetailDirections
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.LineDetailAdapter
import be.evletor.mivb.mobile.line.LineDetailFragment
import be.evletor.mivb.mobile.line.LineViewHolder
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.ui.LinesFragment
import be.evletor.mivb.mobile.stop.StopDetailFragment
import be.evletor.mivb.mobile.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.NetworkData

/**
 * Robolectric instruments the listed packages and swaps in ShadowSupportOpenHelperFactory for the
 * ticketing library's open helper factory.
 */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class DisruptionBannerTest {
    @get:Rule
    val started = StartedApp()

    /** Tram 7's detail: the stop its disruption names (Market Hall, in the stand-in's messages) is flagged, and the flag shows the disruption's banner;
     * that stop's detail shows the line's disruption as a banner that opens the disruption detail. */
    @Test
    fun disruptedStopOfALineShowsItsBannerWhichOpensTheDetail() {
        started.onboarded()
        val activity = started.launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        // a row of the lines tab opens it
        activity.binding.bottomNavigationView.selectedItemId = R.id.linesFragment
        // The lines tab must be the primary fragment before navigating, so the line detail is
        // pushed on top of it.
        started.waitFor { host.childFragmentManager.primaryNavigationFragment is LinesFragment }
        host.navController.navigate(LinesToLineDetailDirections(Line("7", TransportMode.TRAM, "#000000", "#FFFF00", "North Station", "University", Direction.TERMINAL_B)))
        started.waitFor { host.childFragmentManager.primaryNavigationFragment is LineDetailFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as LineDetailFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list_line_stops)
        val adapter = list.adapter as LineDetailAdapter
        // The adapter's line and disruptions are checked separately; the test waits for four stops
        // and at least one disruption before laying the list out.
        started.waitFor { adapter.line?.stops?.size == 4 && !adapter.disruptions.isNullOrEmpty() }
        // A fixed 1080×1920 layout gives the list bound view holders, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        // North Station, Market Hall, ...
        val badge = (list.findViewHolderForAdapterPosition(1) as LineViewHolder).binding.lineBadgeView
        // Position 1 is the second stop of the line, the one the disruption names.
        assertEquals(View.VISIBLE, badge.visibility)
        badge.performClick()

        // The badge's click shows the disruption's title in the same screen; nothing is awaited
        // before reading it.
        assertEquals("Line 7 diverted", screen.requireView().findViewById<TextView>(R.id.error_message_text_view).text.toString())

        // the stop opened from the line shows the line's disruption there (REST id-1) as a banner, which opens its detail
        (list.findViewHolderForAdapterPosition(1) as LineViewHolder).binding.entryView.performClick()
        started.waitFor { host.childFragmentManager.primaryNavigationFragment is StopDetailFragment }
        val banner = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<DisruptionHighPriorityView>(R.id.disruption_priority_view)
        // Exactly one banner child is expected, the line's single disruption.
        started.waitFor { banner.childCount == 1 }
        banner.getChildAt(0).performClick()
        started.waitFor { host.navController.currentDestination?.id == R.id.disruptionDetailFragment }
        // The detail receives the disruption as a Parcelable argument under the key "disruption".
        assertEquals("Line 7 diverted", host.navController.currentBackStackEntry!!.arguments!!.getParcelable<Disruption>("disruption")!!.title)
    }

    /** A main message about a line (REST id-1) shows as the dashboard's banner; the banner opens its detail in the panel. */
    @Test
    fun mainMessageBannerOpensTheDisruptionDetail() {
        (started.backend.network.messages as MutableList<NetworkData.Message>) +=
            NetworkData.Message("m3", "MAIN_MESSAGE", "Line 7 stops early", "Line 7 ends at Central Square tonight.", listOf("7"), emptyList())
        // The message was added before onboarding and launch, so the backend already holds it when
        // the app first asks.
        started.onboarded()
        val activity = started.launch()
        val banner = activity.findViewById<DisruptionHighPriorityView>(R.id.main_message)
        started.waitFor { banner.childCount == 1 }

        banner.getChildAt(0).performClick()
        started.waitFor { true }

        // Only the dashboard's child fragment manager is needed, so the primary fragment is not
        // cast.
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)!!.childFragmentManager.primaryNavigationFragment!!
        val panels = (dashboard.childFragmentManager.findFragmentById(R.id.panel_fragment_container) as NavHostFragment).navController
        // Unlike a stop's banner, this banner opens the detail in the dashboard's panel host, not
        // on the main host.
        assertEquals(R.id.disruptionDetailFragment, panels.currentDestination?.id)
        assertEquals("Line 7 stops early", panels.currentBackStackEntry!!.arguments!!.getParcelable<Disruption>("disruption")!!.title)
    }
}
