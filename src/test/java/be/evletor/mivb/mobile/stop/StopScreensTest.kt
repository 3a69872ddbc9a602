package be.evletor.mivb.mobile.stop

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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
import be.evletor.mivb.mobile.ShadowLocationServices
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import be.evletor.mivb.mobile.stop.domain.model.Stop
import app.stop.StatusResponse
import app.stop.StopItemBinder
import app.stop.StopLineItemBinder
import app.ui2.LineBoxBinding
import extra.StopExtraInfo
import list.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.NetworkData

/** The stops tab's ways on: its nearby stops, its search, and from a stop's detail (as the tab opens it) its departures list, a line's departures, the heart, a line's timetable and the equipment info. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite; the location requests
// reach ShadowLocationServices.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend", "com.google.android.gms.location"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class, ShadowLocationServices::class])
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
    fun nearbyStopsAreListedWithTheirDistance() {
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        nav()
        activity.binding.bottomNavigationView.findViewById<View>(R.id.stopsFragment).performClick()
        started.waitFor { true }
        // Standing at Museum Park: River Gate is about 637 m away, Central Square 672 m.
        ShadowLocationServices.deliver(50.8420, 4.3590)
        started.waitFor { rule.onAllNodesWithText("Central Square").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(app.getString(R.string.txt_line_listitem_nearby_distance_m, 637)).assertExists()
        rule.onNodeWithText(app.getString(R.string.txt_line_listitem_nearby_distance_m, 672)).assertExists()
        // the stop opens with its stop area: its departures are listed
        rule.onNodeWithText("River Gate").performClick()
        started.waitFor {
            (activity.findViewById<RecyclerView?>(R.id.all_departures_recycler_view)?.adapter as ItemAdapter?)?.getItem(0) is app.stop.StopDeparturesItem
        }
    }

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

    /** The heart lists the lines and directions served at the stop, each direction towards its own terminus. */
    @Test
    fun heartOpensTheChoiceOfLinesToFavourite() {
        museumPark()
        detail().binding.toolbar.menu.performIdentifierAction(R.id.menu_item_add, 0)
        assertEquals(R.id.addStopFavoriteSelectionFragment, nav().currentDestination?.id)
        assertEquals("1002", (nav().currentBackStackEntry?.arguments?.get("stop") as Stop).id)
        lateinit var list: RecyclerView
        started.waitFor {
            activity.findViewById<RecyclerView?>(R.id.stops_recycler_view)?.also { list = it }
                ?.let { (it.adapter as ItemAdapter?)?.section?.adapterItems?.firstOrNull() is StopItemBinder } == true
        }
        list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val towards = (0 until list.adapter!!.itemCount).map {
            DataBindingUtil.getBinding<LineBoxBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!!.lineNameText.text.toString()
        }
        // metro 1 and bus 38, both ways
        assertEquals(listOf("Airport Road", "Central Square", "Airport Road", "Market Hall").map { "Towards $it" }, towards)
    }

    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    private fun detail() = current() as StopDetailFragment

    /** A stop found by the search (it has its stop area's id only): its timetables tab lists the lines and directions
     * served there, and a line's row opens the line's timetable at its stop. */
    @Test
    fun timetableTabOfASearchedStopOpensALinesTimetable() {
        nav()
        activity.binding.bottomNavigationView.findViewById<View>(R.id.stopsFragment).performClick()
        rule.onNodeWithContentDescription(app.getString(R.string.stops_search_placeholder)).performClick()
        started.waitFor { current() is FilteredSearchFragment }
        val search = current() as FilteredSearchFragment
        search.binding.searchView.setQuery("museum", true)
        started.waitFor { search.viewModel.bottomSheet.section.adapterItems.firstOrNull() is StopLineItemBinder }
        search.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        started.waitFor { current() is StopDetailFragment }
        detail().binding.tabLayout.getTabAt(1)!!.view.performClick()
        lateinit var lines: RecyclerView
        started.waitFor {
            activity.findViewById<RecyclerView?>(R.id.lines_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.also { lines = it } != null
        }
        // metro 1 and bus 38, both ways
        assertEquals(4, lines.adapter!!.itemCount)
        lines.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.timetableFragment, nav().currentDestination?.id)
        assertEquals("1002", nav().currentBackStackEntry?.arguments?.getString("stopId"))
        val timetable = current() as TimetableFragment
        started.waitFor { timetable.viewModel.timetable != null }
        assertTrue(timetable.viewModel.timetable!!.rows.isNotEmpty())
        // the times show: the list lays out its rows and the loading view's "no data" and retry are hidden
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<RecyclerView>(R.id.list_timetables).childCount > 0)
        assertFalse(activity.findViewById<View>(R.id.layout_loading_error_data_2).isShown)
        // the date choice: its three buttons are labelled, today is checked, a tap on tomorrow checks tomorrow alone
        val days = listOf(R.id.btn_date_picker_today, R.id.btn_date_picker_tomorrow, R.id.btn_date_picker_other).map { activity.findViewById<RadioButton>(it) }
        assertEquals(listOf(R.string.btn_timetable_today, R.string.btn_timetable_tomorrow, R.string.btn_timetable_other_day).map { app.getString(it) },
            days.map { it.text.toString() })
        assertEquals(listOf(true, false, false), days.map { it.isChecked })
        days[1].performClick()
        assertEquals(listOf(false, true, false), days.map { it.isChecked })
    }

    /** The equipment info's rows: a row is one stop's line and direction, a row whose PMR changes is rebound, and a
     * row bound again to a stop without PMR shows none, not the PMR of the stop it showed before. */
    @Test
    fun equipmentRowsAreMatchedByLineAndRebindOnChange() {
        fun stop(line: String, pmr: PMR?) = be.evletor.mivb.mobile.stop.Stop().apply {
            stopId = "1002"; direction = "TERMINAL_B"; this.pmr = pmr
            this.line = be.evletor.mivb.mobile.line.Line(line, line, null, be.evletor.mivb.mobile.line.Terminal("1009", "Airport Road"),
                null, null, null, null, null, null, null, false)
            operatorInfo = StatusResponse("OK"); extraInfo = StopExtraInfo("OK", "OK")
        }
        val rows = be.evletor.mivb.mobile.stop.presentation.StopAdapter.StopDiffCallback()
        assertFalse(rows.areItemsTheSame(stop("1", PMR.FULL), stop("38", PMR.FULL)))
        assertTrue(rows.areItemsTheSame(stop("1", PMR.FULL), stop("1", PMR.NONE)))
        assertFalse(rows.areContentsTheSame(stop("1", PMR.FULL), stop("1", PMR.NONE)))
        val adapter = be.evletor.mivb.mobile.stop.presentation.StopAdapter().apply { submitList(listOf(stop("1", PMR.FULL), stop("38", null))) }
        val row = adapter.createViewHolder(android.widget.FrameLayout(app), 0)
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        assertEquals(PMR.NONE, (row as be.evletor.mivb.mobile.stop.presentation.StopAdapter.StopViewHolder).binding.pmrStatusView.status)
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
        // The legend says what its marks mean
        val legend = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(listOf(R.string.equipments_legend_title, R.string.equipments_legend_lift, R.string.equipments_legend_breakdown).map { app.getString(it) },
            listOf(R.id.legend_title_text_view, R.id.lift_description_text_view, R.id.breakdown_description_text_view)
                .map { legend.findViewById<android.widget.TextView>(it).text.toString() })
    }
}
