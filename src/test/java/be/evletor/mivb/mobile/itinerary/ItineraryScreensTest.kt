package be.evletor.mivb.mobile.itinerary

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import dashboard.actions.ActionDashboardToItinerarySearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import app.search.SearchApi
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.last
import stubs.backend.retrofit

@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class ItineraryScreensTest {
    private val backend = Backend().start().useForApp().apply { accounts.clock = { java.util.Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.shutdown()

    private fun searchScreen(): MainActivity {
        app.getSharedPreferences("prefs", 0).edit().putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true)
            .putString("APP_VERSION", "2.12.2").putString("KEY_DEVICE_TOKEN", backend.accounts.issueDeviceToken()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the search opens as the dashboard opens it: its action, with the flow graph's args
        activity.nav().navigate(ActionDashboardToItinerarySearchFragment())
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment

    private fun MainActivity.nav() = navHost().navController

    @Test
    fun optionsOpenFromTheSearch() {
        val activity = searchScreen()
        activity.nav().navigate(R.id.action_itinerarySearchFragment_to_itineraryOptionsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.itineraryOptionsFragment, activity.nav().currentDestination?.id)
    }

    private fun overview(pick: (List<Itinerary>) -> Itinerary = { it.first() }): Pair<MainActivity, Itinerary> {
        val activity = searchScreen()
        val from = Place("North Station", "MIVB_STOP_AREA", "2001")
        val to = Place("Airport Road", "MIVB_STOP_AREA", "1004")
        // the first itinerary the stand-in computes, as the search hands it over (ItinerarySearchViewModelTest shows the effect)
        val retrofit = backend.retrofit(backend.accounts.issueDeviceToken())
        val repository = be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository(
            retrofit.create(SearchApi::class.java), retrofit.create(itinerary.ItineraryService::class.java),
            retrofit.create(sb.PlaceService::class.java), preference.AppPreferencesStore(app, app.getSharedPreferences("overview", 0)))
        val itinerary = kotlinx.coroutines.runBlocking {
            (repository.getItineraries(from, to, java.util.Date(), TimeType.SPECIFIED_DEPARTURE_TIME, emptyMap())
                .last() as user.model.Success<Itineraries>).data.itineraries.let(pick)
        }
        activity.nav().navigate(R.id.action_itinerarySearchFragment_to_stepOverViewFragment,
            bundleOf("selectedItinerary" to itinerary, "origin" to from, "destination" to to, "itineraryDate" to System.currentTimeMillis()))
        shadowOf(Looper.getMainLooper()).idle()
        return activity to itinerary
    }

    @Test
    fun aChosenResultOpensTheOverviewWithItsSteps() {
        val (activity, itinerary) = overview()
        val overview = activity.nav().currentBackStackEntry!!.destination.id
        assertEquals(R.id.stepOverViewFragment, overview)
        val list = activity.findViewById<RecyclerView>(R.id.list_itinerary_detail)
        assertEquals(itinerary.instructions.size + 2, list.adapter!!.itemCount)
    }

    /** Opens step [index] as its row in the overview opens it; returns the step graph's host. */
    private fun openStep(activity: MainActivity, index: Int, itinerary: Itinerary): NavHostFragment {
        val overview = activity.navHost().childFragmentManager.primaryNavigationFragment as StepOverviewFragment
        overview.openStep(index, false, itinerary.instructions[index])
        shadowOf(Looper.getMainLooper()).idle()
        val step = activity.navHost().childFragmentManager.primaryNavigationFragment as StepFragment
        return step.childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    @Test
    fun aWalkStepShowsWhereToWalkHowFarAndItsInstructions() {
        // the itinerary that starts on foot (walk to Market Hall, then the tram)
        val (activity, itinerary) = overview { all -> all.first { it.instructions[0].step.type == "WALK" } }
        val inner = openStep(activity, 0, itinerary)
        assertEquals(R.id.walkStepFragment, inner.navController.currentDestination?.id)
        val walk = inner.childFragmentManager.primaryNavigationFragment as WalkStepFragment
        val step = itinerary.instructions[0].step
        assertEquals("Walk to Market Hall", walk.binding.footerValueSupport.text.toString())
        assertEquals("${step.distance} m", walk.binding.footerLabel.text.toString())
        assertEquals(step.instructions.size, walk.binding.listFreepassActions.adapter!!.itemCount)
    }

    @Test
    fun aTransportStepShowsItsLineLive() {
        // the first ride of the first itinerary with one (tram 7)
        val (activity, itinerary) = overview { all -> all.first { it.instructions.any { i -> i.step.type != "WALK" } } }
        val inner = openStep(activity, itinerary.instructions.indexOfFirst { it.step.type != "WALK" }, itinerary)
        assertEquals(R.id.transportStepFragment, inner.navController.currentDestination?.id)
        // the line's stops come live from the backend (favourites, then REST id-52 and id-49)
        val stops = inner.requireView().findViewById<RecyclerView>(R.id.list_line_stops)
        for (i in 0 until 100) {
            if ((stops.adapter?.itemCount ?: 0) > 0 && stops.visibility == android.view.View.VISIBLE) break
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals(android.view.View.VISIBLE, stops.visibility)
        assertEquals(true, stops.adapter!!.itemCount > 0)
    }
}
