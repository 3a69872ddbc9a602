package be.evletor.mivb.mobile.dashboard.presentation

import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.departures.SncbDepartureItem
import app.departures.VilloCambioCollectoAdapter
import app.stop.StopDeparturesItem
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.awaitTheAppsCalls
import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesFragment
import be.evletor.mivb.mobile.multimodal.OtherOperatorsLineDetailFragment
import be.evletor.mivb.mobile.stop.domain.model.Stop
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Date

/** The dashboard's map shows the stops nearest to the user's position; a tapped stop shows its next departures. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    @get:Rule
    val started = StartedApp()
    private val stops by lazy { started.backend.network.stops.associateBy { it.name } }

    /** The dashboard of the started app, standing at Museum Park, once its nearby stops are on the map. */
    private fun dashboardAtMuseumPark(activity: MainActivity): DashboardFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        activity.navigationLiveData.value = Location("test").apply { latitude = 50.8420; longitude = 4.3590 }
        started.waitFor { dashboard.viewModel.stopResults.value != null }
        return dashboard
    }

    @Test
    fun aLocationFixPutsTheNearestStopsOnTheMap() {
        started.onboarded()
        val dashboard = dashboardAtMuseumPark(started.launch())

        assertEquals(listOf("Museum Park", "River Gate", "Central Square").map { stops.getValue(it).lng to stops.getValue(it).lat },
            dashboard.viewModel.stopResults.value!!.map { it.longitude() to it.latitude() })
    }

    @Test
    fun tappingAStopShowsItsNextDepartures() {
        started.onboarded()
        val activity = started.launch()
        val dashboard = dashboardAtMuseumPark(activity)
        val museumPark = stops.getValue("Museum Park")
        val map = activity.findViewById<MapView>(R.id.mapview)
        val marker = map.mapboxMap.pixelForCoordinate(Point.fromLngLat(museumPark.lng, museumPark.lat))
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, marker.x.toFloat(), marker.y.toFloat(), 0))
        val rows = { dashboard.viewModel.itemAdapter.items.adapterItems.filterIsInstance<StopDeparturesItem>().map { it.viewModel.stop } }
        started.waitFor { rows().isNotEmpty() }

        val panelHost = dashboard.childFragmentManager.findFragmentById(R.id.panel_fragment_container) as NavHostFragment
        val panels = panelHost.navController
        assertEquals(R.id.stopPanelFragment, panels.currentDestination?.id)
        assertEquals("Museum Park", dashboard.selectedPlace.value?.name)
        // one row a line and direction leaving the stop (the stand-in's network; a line's first direction runs to its
        // terminal B), the soonest departure first
        val leaving = started.backend.network.lines.flatMap { line ->
            line.directions.filter { museumPark.id in it.stops && it.stops.last() != museumPark.id }
                .map { line.id to if (it == line.directions[0]) "TERMINAL_B" else "TERMINAL_A" }
        }
        assertEquals(leaving.toSet(), rows().map { it.line.id to it.line.direction }.toSet())
        val firsts = rows().map { it.nextDepartures.firstOrNull()?.time?.toInt() ?: Int.MAX_VALUE }
        assertEquals(firsts.sorted(), firsts)
        assertTrue(rows().all { it.nextDepartures.size <= 2 })

        // the panel's close button goes back to the default panel
        panelHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.cancel_button).performClick()
        started.waitFor { panels.currentDestination?.id == R.id.defaultPanelFragment }

        // a stop tapped after that keeps its panel when the dashboard comes back from a stop's detail
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, marker.x.toFloat(), marker.y.toFloat(), 0))
        started.waitFor { panels.currentDestination?.id == R.id.stopPanelFragment }
        val main = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
        main.navigate(R.id.stopDetailsFragment, bundleOf("stop" to Stop(id = museumPark.id, stopAreaId = museumPark.id, name = museumPark.name)))
        started.waitFor { true }
        main.popBackStack()
        started.waitFor { true }
        assertEquals(R.id.stopPanelFragment, (dashboard.childFragmentManager.findFragmentById(R.id.panel_fragment_container) as NavHostFragment).navController.currentDestination?.id)
    }

    /**
     * A tapped train station (a feature of the map's tiles) shows its panel, whose "more schedules" opens its departures:
     * a train's row opens its stops. With the trains turned off in the saved map filter, a tap on the station selects nothing.
     */
    @Test
    fun aTappedStationsTrainOpensItsStops() {
        started.onboarded()
        val activity = started.launch()
        val dashboard = dashboardAtMuseumPark(activity)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        // 08:03 (yesterday, so that the app's tokens stay valid): the stand-in's trains run then
        started.backend.accounts.clock = { Instant.ofEpochMilli(Date().time).atZone(ZoneId.of("Europe/Brussels")).minusDays(1).withHour(8).withMinute(3).toInstant().toEpochMilli() }
        tap(activity, station)
        assertEquals("Bruxelles-Central", panel(dashboard).findViewById<TextView>(R.id.title_text_view).text.toString())
        panel(dashboard).findViewById<View>(R.id.fragment_stop_panel_3).performClick()
        val screen = { main.childFragmentManager.primaryNavigationFragment }
        started.waitFor { (screen() as? OtherOperatorsDeparturesFragment)?.adapter?.items?.adapterItems?.any { it is SncbDepartureItem } == true }
        val departures = screen() as OtherOperatorsDeparturesFragment
        val list = departures.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        list.findViewHolderForAdapterPosition(departures.adapter.items.adapterItems.indexOfFirst { it is SncbDepartureItem })!!.itemView.performClick()
        started.waitFor { ((screen() as? OtherOperatorsLineDetailFragment)?.adapter?.itemCount ?: 0) > 0 }

        val stops = screen()!!.requireView().findViewById<RecyclerView>(R.id.sncb_stops_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals(listOf("Bruxelles-Nord", "Leuven", "Liège-Guillemins"),
            (0 until stops.adapter!!.itemCount).map { ((stops.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0) as TextView).text.toString() })

        // the trains turned off as the map filter screen saves it: back on the dashboard (its map made again), the cleared
        // selection stays cleared
        started.app.getSharedPreferences("prefs", 0).edit().putBoolean("Map_Filter_SNCB-NMBS", false).apply()
        main.navController.popBackStack(R.id.dashboardFragment, false)
        started.waitFor { true }
        panel(dashboard).findViewById<View>(R.id.cancel_button).performClick()
        // the closed panel's departures (asked again every ten seconds while it is open) are no longer asked
        val tenSeconds = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); awaitTheAppsCalls(activity.application) }
        tenSeconds()
        val asked = started.backend.multiModal.departuresAsked
        repeat(3) { tenSeconds() }
        assertEquals(asked, started.backend.multiModal.departuresAsked)
        tap(activity, station)
        assertEquals(R.id.defaultPanelFragment, panels(dashboard).currentDestination?.id)
        assertEquals(null, dashboard.selectedPlace.value)
    }

    /** A tapped Villo station (a feature of the map's tiles) shows its free bikes and docks; a tapped event its panel. */
    @Test
    fun aTappedBikeStationAndEventShowTheirPanels() {
        started.onboarded()
        val activity = started.launch()
        val dashboard = dashboardAtMuseumPark(activity)
        tap(activity, villo)
        val list = panel(dashboard).findViewById<RecyclerView>(R.id.dashboard_recycler)
        started.waitFor { list.adapter is VilloCambioCollectoAdapter }
        list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // bikes, e-bikes and free docks: each row's count first
        assertEquals(listOf("13", "0", "7"),
            (1..3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.allViews.filterIsInstance<TextView>().first().text.toString() })

        tap(activity, event)
        assertEquals(R.id.eventPanelFragment, panels(dashboard).currentDestination?.id)
        assertEquals("Summer on the boulevard", panel(dashboard).findViewById<TextView>(R.id.title_text_view).text.toString())
    }

    /** A De Lijn stop's panel, open as its last bus of the day (23:45) leaves: the next refresh takes its departure away. */
    @Test
    fun aDeLijnStopsLastDepartureGoesOnceTheBusHasLeft() {
        started.onboarded()
        val activity = started.launch()
        val dashboard = dashboardAtMuseumPark(activity)
        val yesterdayAt = { minute: Int -> { Instant.ofEpochMilli(Date().time).atZone(ZoneId.of("Europe/Brussels")).minusDays(1).withHour(23).withMinute(minute).toInstant().toEpochMilli() } }
        started.backend.accounts.clock = yesterdayAt(44)
        tap(activity, deLijn)
        val list = panel(dashboard).findViewById<RecyclerView>(R.id.dashboard_recycler)
        val rows = { list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewById<ViewGroup>(R.id.item_de_lijn_departures_4)?.childCount }
        started.waitFor { rows() == 1 }

        started.backend.accounts.clock = yesterdayAt(46)
        // the next asking is planned once the last answer is in, which on a slow machine may come after a first ten seconds
        started.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); rows() == 0 }
        assertEquals(0, rows())
    }

    /** The features of the map's tiles (the "composite" source of its style): a train station, a Villo station, an event. */
    private fun feature(lng: Double, lat: Double, vararg properties: Pair<String, String>) =
        Feature.fromGeometry(Point.fromLngLat(lng, lat)).apply { properties.forEach { (key, value) -> addStringProperty(key, value) } }
    private val station = feature(4.3571, 50.8455, "type" to "stop", "stopId" to "8813003", "alphaFr" to "Bruxelles-Central",
        "alphaNl" to "Brussel-Centraal", "operator" to "SNCB-NMBS",
        "lines" to """[{"id":"IC","mode":"T","directions":["Liège-Guillemins"],"frontColor":"#FFFFFF","backColor":"#0069B4","stopId":"8813003"}]""")
    private val villo = feature(4.3522, 50.8510, "type" to "stop", "stopId" to "V-042", "alphaFr" to "Place de Brouckère",
        "alphaNl" to "De Brouckèreplein", "operator" to "VILLO")
    private val deLijn = feature(4.3612, 50.8603, "type" to "stop", "stopId" to "DL-301", "alphaFr" to "Bruxelles-Nord",
        "alphaNl" to "Brussel Noord", "operator" to "DE-LIJN",
        "lines" to """[{"id":"270","mode":"B","directions":["Grimbergen"],"frontColor":"#000000","backColor":"#FFDD00","stopId":"DL-301"}]""")
    private val event = feature(4.3500, 50.8440, "type" to "marketing-campaign", "name" to "Summer on the boulevard",
        "content" to "Concerts every evening", "startDate" to "2026-07-01T00:00:00+0200", "endDate" to "2026-08-31T00:00:00+0200",
        "eventUrl" to "https://events.example.org/summer")

    /** Hands the features in as the map's tiles and taps [feature] on the dashboard's map, zoomed in on it. */
    private fun tap(activity: MainActivity, feature: Feature) {
        val map = activity.findViewById<MapView>(R.id.mapview)
        map.mapboxMap.setCamera(CameraOptions.Builder().center(feature.geometry() as Point).zoom(16.0).build())
        geoJsonSource("composite") { featureCollection(FeatureCollection.fromFeatures(listOf(station, villo, event, deLijn))) }.bindTo(map.mapboxMap.getStyle()!!)
        val at = map.mapboxMap.pixelForCoordinate(feature.geometry() as Point)
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        started.waitFor { true }
    }

    private fun panels(dashboard: DashboardFragment) =
        (dashboard.childFragmentManager.findFragmentById(R.id.panel_fragment_container) as NavHostFragment).navController

    private fun panel(dashboard: DashboardFragment) = (dashboard.childFragmentManager.findFragmentById(R.id.panel_fragment_container)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()
}
