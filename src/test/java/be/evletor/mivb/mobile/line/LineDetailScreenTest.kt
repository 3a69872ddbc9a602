/*
 * Drives the whole app under Robolectric to check the line detail screen and the lines tab's mode
 * tabs. StartedApp supplies the app, its backend and waitFor, and screens are reached through the
 * NavHostFragment in main_navigation_container. openMetro1, which the detail tests share, opens
 * the lines tab, navigates to metro 1's detail and returns only once four stops are listed and the
 * app's calls have settled. The tests act on views by id or by child position, then read results
 * from the adapter, the nav controller or the backend's user.
 */
package be.evletor.mivb.mobile.line

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.LinesToLineDetailDirections
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.awaitTheAppsCalls
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import be.evletor.mivb.mobile.line.ui.LinesFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import be.evletor.mivb.mobile.line.domain.Line as DomainLine

/** The line detail screen in MainActivity, opened as a row of the lines tab opens it; the lines tab's mode tabs. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class LineDetailScreenTest {
    /**
     * An empty compose rule sets no content of its own; it queries the Compose nodes the launched
     * activity shows, so the mode-tab test can tap tabs by their text.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    @get:Rule
    val started = StartedApp()

    /**
     * The unchecked cast throws if the container is empty or holds another fragment type.
     */
    private fun MainActivity.nav() = (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController

    /**
     * The fragment the nav host shows now; !! throws while no primary navigation fragment is set.
     */
    private fun MainActivity.current() = (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /** Metro 1 (Central Square - Airport Road) heading to terminal B: the screen, once its stops are listed. */
    private fun openMetro1(): LineDetailFragment {
        started.onboarded()
        val activity = started.launch()
        // Setting selectedItemId switches the bottom navigation to the lines tab; the wait below
        // holds until LinesFragment is shown, so the navigation starts from it.
        activity.binding.bottomNavigationView.selectedItemId = R.id.linesFragment
        started.waitFor { activity.current() is LinesFragment }
        // Uses the same directions class a lines row uses, passing metro 1 with TERMINAL_B as its
        // direction.
        activity.nav().navigate(LinesToLineDetailDirections(DomainLine("1", TransportMode.METRO, "#FFFFFF", "#C4008F", "Central Square", "Airport Road", Direction.TERMINAL_B)))
        started.waitFor { activity.current() is LineDetailFragment }
        val screen = activity.current() as LineDetailFragment
        // Four stops is metro 1's full list, so this waits for the line's data and not just for
        // the fragment.
        started.waitFor { screen.stops().size == 4 }
        awaitTheAppsCalls(started.app) // the screen asks for the line twice (REST id-49): a switch before the second answer is undone by it
        return screen
    }

    /** A tap on a mode tab ends on that tab's lines, however many pages the pager passes on its way (Metro from All). */
    @Test
    fun modeTabTapOpensItsOwnList() {
        started.onboarded()
        val activity = started.launch()
        // Taps the bottom bar's lines item with performClick instead of setting selectedItemId, so
        // the item's own click handling runs.
        activity.binding.bottomNavigationView.findViewById<View>(R.id.linesFragment).performClick()
        started.waitFor { activity.current() is LinesFragment }
        // Scoped to the current LinesFragment, the provider returns the model that fragment holds,
        // so its state reflects the taps.
        val lines = ViewModelProvider(activity.current())[LinesViewModel::class.java]
        started.waitFor { !lines.getState().isAllLinesLoading }
        rule.onNodeWithText(started.app.getString(R.string.transport_mode_name_all)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(started.app.getString(R.string.transport_mode_name_metro)).performClick()
        rule.waitForIdle()
        assertEquals(0, lines.getState().allLinesTabIndex)
        // metro 1's row (Central Square - Airport Road), not tram 7's (North Station - University) nor bus 38's
        assertTrue(rule.onAllNodesWithText("Central Square").fetchSemanticsNodes().isNotEmpty())
        // Summing both counts makes one assertion require that neither name is on screen.
        assertEquals(0, rule.onAllNodesWithText("University").fetchSemanticsNodes().size + rule.onAllNodesWithText("Market Hall").fetchSemanticsNodes().size)
    }

    /**
     * Reads the names from the adapter's line, so stops that are off screen count too; a null line
     * gives an empty list.
     */
    private fun LineDetailFragment.stops() =
        (requireView().findViewById<RecyclerView>(R.id.list_line_stops).adapter as LineDetailAdapter).line?.stops.orEmpty().map { it.name }

    @Test
    fun lineDetailListsItsStopsAndTheSwitchReversesThem() {
        val screen = openMetro1()
        assertEquals(listOf("Central Square", "Museum Park", "River Gate", "Airport Road"), screen.stops())

        // the layout's switch-direction button (binding_4)
        (screen.requireView() as ViewGroup).getChildAt(3).performClick()

        started.waitFor { screen.stops().first() == "Airport Road" }
        assertEquals(listOf("Airport Road", "River Gate", "Museum Park", "Central Square"), screen.stops())
    }

    /** Metro 1 with one similar line, opened out as a sideways drag leaves it: both lines' badges are drawn. */
    @Test
    fun oneSimilarLineShowsBothBadgesWhenOpened() {
        val list = openMetro1().requireView().findViewById<RecyclerView>(R.id.list_line_stops)
        (list.adapter as LineDetailAdapter).apply { lines = listOf(Line("5")); lineWidth = 1f }
        val labels = ArrayList<String>()
        // Calls the first item decoration's onDraw directly with a Canvas that records drawText
        // calls instead of painting, so the badge labels are checked without rendering.
        list.getItemDecorationAt(0).onDraw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { labels += text }
        }, list, RecyclerView.State())
        assertEquals(listOf("1", "5"), labels)
    }

    @Test
    fun occupancyCardOpensTheLinesOccupancy() {
        val screen = openMetro1()
        // the layout's occupancy card (binding_5)
        (screen.requireView() as ViewGroup).getChildAt(4).performClick()
        val nav = (screen.requireActivity() as MainActivity).nav()
        started.waitFor { nav.currentDestination?.id == R.id.occupancyDialogFragment }
        assertEquals("1", nav.currentBackStackEntry!!.arguments!!.getString("lineId"))
    }

    @Test
    fun favouriteToggleIsSavedAndListedOnTheLinesTab() {
        // Signing in first gives the backend exactly one user, which single() below reads;
        // single() throws on zero users or several.
        started.signIn()
        val screen = openMetro1()
        val user = started.backend.accounts.users.values.single()

        screen.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_add, 0)
        started.waitFor { user.favouriteLines.isNotEmpty() }
        // Each saved favourite is a JSON object whose LINE_ID is the line's id.
        assertEquals(listOf("1"), user.favouriteLines.map { it.get("LINE_ID").asString })

        val activity = screen.requireActivity() as MainActivity
        activity.nav().popBackStack()
        started.waitFor { activity.current() is LinesFragment }
        val lines = ViewModelProvider(activity.current())[LinesViewModel::class.java]
        // Waits on both the favourites and all lines, so no assertion below reads a half-loaded
        // state.
        started.waitFor { lines.getState().run { favoriteLines.isNotEmpty() && !isAllLinesLoading } }
        val state = lines.getState()
        assertEquals(listOf("1"), state.favoriteLines.map { it.id })
        assertEquals(listOf(listOf("1"), listOf("7"), listOf("38")), listOf(state.metroLines, state.tramLines, state.busLines).map { it.map { l -> l.id } })
    }
}
