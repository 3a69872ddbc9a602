/*
 * Starts the app and checks three lists of the dashboard's default panel. The first holds
 * favourites stored through the app's own favourites provider. The second holds stops near a
 * location pushed into the activity. The third holds a signed-in user's places kept on the
 * backend. Each list is read from its RecyclerView once started.waitFor sees items. Because the
 * favourites database outlives each test, @After empties it.
 */
package be.evletor.mivb.mobile.dashboard

import android.graphics.Rect
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import app.favorite.FavoriteLineData
import app.favorite.FavoritesSnapshot
import app.stop.PlaceAdapter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.common.OperatorDefinition
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.line.Terminal
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard's default panel (start page of its panel graph) lists the user's favourite stops and the nearest stops. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class DefaultPanelFragmentTest {
    @get:Rule
    val started = StartedApp()
    /**
     * Taken from the app's injection component, so the test writes to the same store the panel
     * reads.
     */
    private val favourites = ((started.app as InjectingApplication).component() as AppComponentImpl).favoritesProvider.get()

    // AppDatabase.INSTANCE outlives the test in this JVM: the next tests start with no favourite
    @After
    fun clear() = runBlocking(Dispatchers.IO) { favourites.clearFavorites() }

    @Test
    fun defaultPanelListsTheFavouriteStops() {
        // Metro 1 towards Airport Road at Central Square, stored as the favourites sync stores it (mode, colours as LineFavorite(response) keeps them).
        runBlocking(Dispatchers.IO) {
            favourites.saveFavorites(FavoritesSnapshot(
                listOf(LineFavorite("1", "METRO", Terminal("1001", "Central Square"), Terminal("1004", "Airport Road"), "#FFFFFF", "#C4008F", "TERMINAL_B", PMR.FULL, OperatorDefinition.STIB_MIVB)),
                listOf(FavoriteLineData("1001", "Central Square", "1001", LatLng(50.85, 4.35), "Airport Road", "TERMINAL_B", PMR.FULL, "1"))))
        }
        started.onboarded()
        val list = started.launch().findViewById<RecyclerView>(R.id.favorite_stops_recycler_view)
        started.waitFor { list.adapter!!.itemCount > 0 }
        // A RecyclerView binds no view holders until it is laid out; unspecified measure specs and
        // a 1080×1920 layout bind the first rows, so findViewHolderForAdapterPosition can return
        // one.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Central Square", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.stop_name_text_view).text.toString())
    }

    @Test
    fun defaultPanelListsTheStopsNearestToTheUser() {
        started.onboarded()
        val activity = started.launch()
        // Standing at Museum Park: the device's fix as the activity shares it (MainLocationCallback)
        activity.navigationLiveData.value = Location("test").apply { latitude = 50.8420; longitude = 4.3590 }
        val list = activity.findViewById<RecyclerView>(R.id.nearby_stops_recycler_view)
        started.waitFor { list.adapter!!.itemCount > 0 }

        // Compared in the adapter's order, so any change in how the stops are ordered fails this.
        assertEquals(listOf("Museum Park", "River Gate", "Central Square"), (list.adapter as PlaceAdapter).currentList.map { it.name })

        // No shown view lies over another; the panel scrolls to its last content, the location request, above the tabs
        assertEquals(emptyList<String>(), app.ui2.overlaps(activity.window.decorView as ViewGroup))
        val request = activity.findViewById<View>(R.id.nearby_location_request_compose_view)
        // immediate=true scrolls without animation, so the rectangles can be read right after.
        request.requestRectangleOnScreen(Rect(0, 0, request.width, request.height), true)
        val shown = Rect().also { request.getGlobalVisibleRect(it) }
        val tabs = Rect().also { activity.findViewById<View>(R.id.bottom_navigation_view).getGlobalVisibleRect(it) }
        // shownWhole together with bottom ≤ tabs.top means the request is fully visible and lies
        // above the bottom navigation; on failure the message prints both rectangles.
        assertTrue("$shown, tabs $tabs", app.ui2.shownWhole(request) && shown.bottom <= tabs.top)

        // the sign-in prompt's close button hides the prompt
        activity.findViewById<View>(R.id.close_sign_in_button).performClick()
        assertFalse(activity.findViewById<View>(R.id.sign_in_button).isShown)
    }

    @Test
    fun defaultPanelListsTheFavouritePlacesAsDestinations() {
        started.signIn()
        // Added to the backend user's places before launch, in the backend's JSON shape, so the
        // app's first fetch of places includes it.
        started.backend.accounts.users.values.single().places.add(JsonParser.parseString("""{"ID":"1","NAME":"Home","TYPE":"HOME",
            "ORDER_ID":"0","PLACE":{"NAME":"Museum Park 4","REFERENCE":"addr-1","TYPE":"ADDRESS","LATLNG":{"LAT":50.85,"LNG":4.35}}}""").asJsonObject)
        started.onboarded()
        val activity = started.launch()
        val list = activity.findViewById<RecyclerView>(R.id.addresses_recycler_view)
        // Waits for more than one row; the place checked is the row at position 0.
        started.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // signed in: no sign-in prompt
        assertFalse(activity.findViewById<View>(R.id.sign_in_button).isShown)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Home", card.findViewById<TextView>(R.id.address_name_text_view).text.toString())

        // a tapped place is the itinerary search's destination
        card.performClick()
        // The condition always holds, so the call serves only whatever waitFor runs before its
        // first check, here letting the click's navigation finish.
        started.waitFor { true }
        val main = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
        assertEquals(R.id.itinerarySearchFragment, main.currentDestination?.id)
        // The place selection model is scoped to the itinerary flow graph's back stack entry, so
        // it is fetched from that entry to get the instance the search screen uses.
        val places = ViewModelProvider(main.getBackStackEntry(R.id.itinerary_flow_graph))[PlaceSelectionViewModel::class.java]
        assertEquals("Museum Park 4", places.state.value.to?.name)
    }
}
