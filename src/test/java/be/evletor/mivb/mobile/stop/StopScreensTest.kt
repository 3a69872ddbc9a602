package be.evletor.mivb.mobile.stop

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingItem
import app.ui2.StatusItemBinding
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.stop.domain.model.Stop
import list.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.NetworkData

/** The stops tab's ways on: its search, and from a stop's detail (as the tab opens it) its departures list, a line's departures, the heart, a line's timetable and the equipment info. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class StopScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    @get:Rule
    val started = StartedApp()
    private val app = started.app
    private lateinit var activity: MainActivity

    private fun nav(): NavController {
        if (!::activity.isInitialized) activity = started.run { onboarded(); launch() }
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
    }

    /** Museum Park's detail (or [id]'s), opened as the stops tab opens a stop; returns its departures once the backend's answer is in. */
    private fun museumPark(id: String = "1002"): RecyclerView {
        nav().navigate(R.id.stopDetailsFragment, bundleOf("stop" to Stop(id = id, stopAreaId = id, name = "Museum Park")))
        lateinit var list: RecyclerView
        started.waitFor {
            list = activity.findViewById(R.id.all_departures_recycler_view)
            (list.adapter as ItemAdapter).let { it.itemCount > 0 && it.getItem(0) !is LoadingItem }
        }
        return list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    /** The text of the list's first row, a message row. */
    private fun RecyclerView.message() =
        DataBindingUtil.getBinding<StatusItemBinding>(findViewHolderForAdapterPosition(0)!!.itemView)!!.textView.text.toString()

    @Test
    fun stopWithoutDeparturesShowsNoData() {
        nav()
        (started.backend.network.lines as MutableList<NetworkData.Line>).clear()
        assertEquals(app.getString(R.string.general_label_no_data), museumPark().message())
    }

    @Test
    fun failedCallShowsTheOfflineRow() {
        // The stand-in knows no stop area 9999: the call fails (404).
        assertEquals(app.getString(R.string.general_error_internet), museumPark("9999").message())
    }

    @Test
    fun searchActionOpensTheStopSearch() {
        nav()
        activity.binding.bottomNavigationView.selectedItemId = R.id.stopsFragment
        rule.onNodeWithContentDescription(app.getString(R.string.stops_search_placeholder)).performClick()
        assertEquals(R.id.filteredSearchFragment, nav().currentDestination?.id)
        assertEquals("SEARCH_STOP", nav().currentBackStackEntry?.arguments?.getString("searchMode"))
    }

    @Test
    fun departureRowOpensItsLine() {
        val list = museumPark()
        val row = (list.adapter as ItemAdapter).getItem(0) as app.stop.StopDeparturesItem
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.lineDetailFragment, nav().currentDestination?.id)
        assertEquals(row.viewModel.stop.line.id, (nav().currentBackStackEntry?.arguments?.get("line") as be.evletor.mivb.mobile.line.domain.Line).id)
    }

    @Test
    fun heartOpensTheChoiceOfLinesToFavourite() {
        museumPark()
        detail().binding.toolbar.menu.performIdentifierAction(R.id.menu_item_add, 0)
        assertEquals(R.id.addStopFavoriteSelectionFragment, nav().currentDestination?.id)
        assertEquals("1002", (nav().currentBackStackEntry?.arguments?.get("stop") as Stop).id)
    }

    private fun detail() = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as StopDetailFragment

    @Test
    fun timetableTabLineOpensItsTimetable() {
        museumPark()
        detail().binding.viewPager.currentItem = 1
        var lines: RecyclerView? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            lines = activity.findViewById<RecyclerView?>(R.id.lines_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            if (lines != null) return@repeat
            Thread.sleep(50)
        }
        lines!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.timetableFragment, nav().currentDestination?.id)
    }

    @Test
    fun infoTabOpensTheEquipmentInfo() {
        museumPark()
        detail().binding.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val info = detail().childFragmentManager.fragments.first { it is be.evletor.mivb.mobile.stop.presentation.StopInfoFragment }
            as be.evletor.mivb.mobile.stop.presentation.StopInfoFragment
        info.binding.headerView!!.findViewById<android.view.View>(R.id.image_button).performClick()
        assertEquals(R.id.equipmentsInfoFragment, nav().currentDestination?.id)
        // issue 34: the legend says what its marks mean
        val legend = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(listOf(R.string.equipments_legend_title, R.string.equipments_legend_lift, R.string.equipments_legend_breakdown).map { app.getString(it) },
            listOf(R.id.legend_title_text_view, R.id.lift_description_text_view, R.id.breakdown_description_text_view)
                .map { legend.findViewById<android.widget.TextView>(it).text.toString() })
    }
}
