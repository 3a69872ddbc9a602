package be.evletor.mivb.mobile.stop

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.domain.model.Stop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

/** The stops tab's ways on: its search, and from a stop's detail (as the tab opens it) a line's departures, the heart, a line's timetable and the equipment info. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class StopScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val backend = Backend().start().useForApp().apply { accounts.clock = { java.util.Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var activity: MainActivity

    @After
    fun stop() = backend.shutdown()

    private fun nav(): NavController {
        if (!::activity.isInitialized) {
            app.getSharedPreferences("prefs", 0).edit().putBoolean("ON_BOARDING_SEEN", true)
                .putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2")
                .putString("KEY_DEVICE_TOKEN", backend.accounts.issueDeviceToken()).commit()
            activity = Robolectric.buildActivity(MainActivity::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
    }

    /** Museum Park's detail, opened as the stops tab opens a stop; returns its departures once the backend's are in. */
    private fun museumPark(): RecyclerView {
        nav().navigate(R.id.stopDetailsFragment, bundleOf("stop" to Stop(id = "1002", stopAreaId = "1002", name = "Museum Park")))
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView?>(R.id.all_departures_recycler_view)
            if ((list?.adapter?.itemCount ?: 0) > 0) return list!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            Thread.sleep(50)
        }
        return activity.findViewById(R.id.all_departures_recycler_view)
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
        val row = (list.adapter as listadapter.ItemAdapter).items.currentList[0] as app.stop.StopDeparturesItem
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
    }
}
