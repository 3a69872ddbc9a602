/*
 * Opens the map filter over the dashboard, turns off one operator and one display option, and
 * validates the choice. It then checks that the choice is saved in shared preferences. It also
 * reads back the dashboard map's style to check the filter expression of the stop layer and the
 * visibility of one layer.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.awaitTheAppsCalls
import be.evletor.mivb.mobile.R
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map filter opens from the dashboard; a validated filter is saved, the screen closes and the dashboard's
 * map applies it.
 */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class MapFilterFragmentTest {
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun hidingAnOperatorIsSavedAndHidesItsStopsOnTheMap() {
        started.onboarded()
        val activity = started.launch()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
        nav.navigate(R.id.action_dashboard_to_mapFilterFragment)
        awaitTheAppsCalls(app) // the stored filters are loaded (REST id-10) before the user's tap
        assertEquals(R.id.mapFilterFragment, nav.currentDestination?.id)

        rule.onNodeWithText(app.getString(R.string.multimodal_filter_title)).assertExists()
        // useUnmergedTree reaches the label's own node even when it sits inside a merged row.
        rule.onNodeWithText(app.getString(R.string.Gen_DeLijn), useUnmergedTree = true).performClick()
        rule.onNodeWithText(app.getString(R.string.multimodal_filter_display_in_out), useUnmergedTree = true).performClick()
        rule.onNodeWithText(app.getString(R.string.Gen_Validate)).performClick()
        // Each poll idles the main looper so the save and the navigation back can run; waitUntil
        // fails after 20 s.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); nav.currentDestination?.id == R.id.dashboardFragment }
        // The default of true means a missing key would read as shown, so false proves the key was
        // written.
        assertEquals(false, app.getSharedPreferences("prefs", 0).getBoolean("Map_Filter_DE-LIJN", true))
        // back on the dashboard, the map's stop layer admits every operator's stops but De Lijn's; the exits are hidden
        val style = activity.findViewById<MapView>(R.id.mapview).mapboxMap.getStyle()!!
        // The filter expression is a list whose first element is its operator; drop(1) skips that,
        // and each remaining sub-expression ends with the name of an admitted operator.
        val admitted = ((style.getLayer("stop") as SymbolLayer).filter!!.contents as List<*>).drop(1)
            .map { ((it as Value).contents as List<*>).last().toString() }
        // Sorted, so the check does not depend on the order in which the filter lists the
        // operators.
        assertEquals(listOf("CAMBIO", "COLLECTO", "SNCB-NMBS", "STIB-MIVB", "TEC", "VILLO", "ZOOM_ON_MAP"), admitted.sorted())
        assertEquals(Visibility.NONE, style.getLayer("metrostation-plan-access")!!.visibility)
    }
}
