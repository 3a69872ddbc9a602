/*
 * Runs end-to-end searches between stops of the stub backend's network. The search goes through
 * the real repository, the preferences repository and the use case, all sharing one preferences
 * store. Some tests write a preference key straight into that store before searching, to show how
 * the key changes the results. awaitResult drives the main looper until the view model reports a
 * final state. summary turns each itinerary into a short string so that whole result lists can be
 * compared. The last two tests check the navigation effect that follows a click on a result, and
 * swapping origin and destination in the place selection view model.
 */
package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import api.preference.PreferenceApi
import app.itinerary.ItierariesUiModel
import app.search.SearchApi
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.itinerary.usecases.GetItinerariesUseCase
import be.evletor.mivb.mobile.setting.PreferencesRepository
import itinerary.ItineraryService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.AppPreferencesStore
import sb.PlaceService
import stubs.backend.Backend
import stubs.backend.retrofit
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ItinerarySearchViewModelTest {
    private val backend = Backend().start()
    private val token = backend.accounts.issueDeviceToken()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AppPreferencesStore(context, context.getSharedPreferences("itinerary-test", 0))
    private val retrofit = backend.retrofit(token)
    /**
     * The repository and the preferences share the same store. A key written to store.preferences
     * in a test is therefore seen by the search.
     */
    private val repository = ItineraryRepository(retrofit.create(SearchApi::class.java),
        retrofit.create(ItineraryService::class.java), retrofit.create(PlaceService::class.java), store)
    private val preferences = PreferencesRepository(retrofit.create(PreferenceApi::class.java), store)

    private val northStation = Place("North Station", "MIVB_STOP_AREA", "2001")
    private val airportRoad = Place("Airport Road", "MIVB_STOP_AREA", "1004")
    // 9:00 in Brussels, today
    private val nine = Date.from(LocalDate.now().atTime(9, 0).atZone(ZoneId.of("Europe/Brussels")).toInstant())

    @After
    fun stop() = backend.shutdown()

    /**
     * The cast throws if the search ends in Error or Empty, so callers of search() expect results
     * to be found.
     */
    private fun search(to: Place = airportRoad): ItierariesUiModel = (searchState(to) as SearchState.Success).itineraries

    private fun searchState(to: Place): SearchState {
        val viewModel = ItinerarySearchViewModel(GetItinerariesUseCase(preferences, repository), preferences)
        // The date event comes before the search event, so the search departs at 9:00.
        viewModel.onEvent(SearchEvent.OnDateSelected(nine, TimeType.SPECIFIED_DEPARTURE_TIME))
        viewModel.onEvent(SearchEvent.SearchItinerary(northStation, to))
        return awaitResult(viewModel)
    }

    /**
     * Each round runs the pending main-looper tasks and then checks the state. Loading states keep
     * the loop going. With 1000 rounds and 20 ms sleeps, the wait is bounded at about 20 seconds
     * plus looper time before the AssertionError is thrown.
     */
    private fun awaitResult(viewModel: ItinerarySearchViewModel): SearchState {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val result = viewModel.state.value.searchResult
            if (result is SearchState.Success || result is SearchState.Error || result is SearchState.Empty) return result
            Thread.sleep(20)
        }
        throw AssertionError("no search result")
    }

    /**
     * The preferred itinerary comes first, followed by the others. The !! fails if there is no
     * preferred one. Each itinerary becomes "TYPE:destination" parts joined by " + ", for example
     * "ROUTE:Central Square + ROUTE:Airport Road".
     */
    private fun summary(model: ItierariesUiModel) = (listOf(model.preferredItinerary!!) + model.otherItineraries).map { itinerary ->
        itinerary.instructions.joinToString(" + ") { it.step.type + ":" + it.step.destination.name }
    }

    @Test
    fun searchBetweenTwoStopsShowsTheComputedItinerariesFastestFirst() {
        val result = search()
        // With no preference set, the two-vehicle itinerary leads and the results are labelled
        // with the Else string.
        assertEquals(listOf("ROUTE:Central Square + ROUTE:Airport Road", "WALK:Market Hall + ROUTE:Airport Road"), summary(result))
        assertEquals(R.string.Iti_Search_Results_Else, result.preferredItineraryOption)
    }

    @Test
    fun fewerChangesPreferenceLeadsWithTheOneVehicleItinerary() {
        // With this key set to LESS_TRANSIT, the walk plus single ride moves to the front and the
        // label becomes LessConnection.
        store.preferences.edit().putString("CXM_Itinerary_Preference", "LESS_TRANSIT").commit()
        val result = search()
        assertEquals("WALK:Market Hall + ROUTE:Airport Road", summary(result).first())
        assertEquals(R.string.Iti_Search_Results_LessConnection, result.preferredItineraryOption)
    }

    @Test
    fun modesSwitchedOffAreLeftOut() {
        // With metro off, the itinerary through Central Square disappears, leaving only the walk
        // plus route.
        store.preferences.edit().putBoolean("CXM_STIB_Mode_Metro", false).commit()
        assertEquals(listOf("WALK:Market Hall + ROUTE:Airport Road"), summary(search()))
    }

    @Test
    fun stepFreeSearchGetsOffOnlyAtStepFreeStops() {
        // Step-free is read from the shared store, just like the other keys.
        store.preferences.edit().putBoolean("CXM_StepFree", true).commit()
        // River Gate takes steps: the metro is left at Museum Park, the rest is on foot
        val result = search(Place("River Gate", "MIVB_STOP_AREA", "1003"))
        assertEquals(listOf("ROUTE:Central Square + ROUTE:Museum Park + WALK:River Gate", "ROUTE:Central Square + WALK:River Gate"), summary(result))
        // A step-free search turns on the PMR view of the results.
        assertTrue(result.displayPmrView)
    }

    @Test
    fun aPlaceOutOfReachGivesTheNotFoundMessageOfAStepFreeSearch() {
        store.preferences.edit().putBoolean("CXM_StepFree", true).commit()
        // The destination is given by coordinates, not by a stop id. No route reaches it, and the
        // true in Empty goes with the step-free search.
        assertEquals(SearchState.Empty(true), searchState(Place("Far away", be.evletor.mivb.mobile.common.LatLng(51.2, 4.4))))
    }

    @Test
    fun openingAResultSendsItsStepsToTheOverview() {
        val viewModel = ItinerarySearchViewModel(GetItinerariesUseCase(preferences, repository), preferences)
        viewModel.onEvent(SearchEvent.OnDateSelected(nine, TimeType.SPECIFIED_DEPARTURE_TIME))
        viewModel.onEvent(SearchEvent.SearchItinerary(northStation, airportRoad))
        val chosen = (awaitResult(viewModel) as SearchState.Success).itineraries.otherItineraries.first()
        var effect: SearchEffect? = null
        // The collector is started before the click so that it is already waiting when the effect
        // is sent. first() takes one effect and then stops.
        viewModel.viewModelScope.launch { effect = viewModel.effects.first() }
        viewModel.onEvent(ItinerarySearchEvent.ItineraryClicked(chosen))
        // Idling the main looper runs the click handling and lets the collector store the effect.
        shadowOf(Looper.getMainLooper()).idle()

        val overview = effect as SearchEffect.NavigateToStepOverview
        assertEquals("Airport Road", overview.to.name)
        // otherItineraries.first() is the walk plus route itinerary, following the order in the
        // first test.
        assertEquals(listOf("WALK", "ROUTE"), overview.itinerary.instructions.map { it.step.type })
    }

    @Test
    fun swapExchangesOriginAndDestination() {
        val selection = PlaceSelectionViewModel(repository)
        selection.onEvent(PlaceSelectionEvent.SelectPlace(northStation, false))
        // The false flag selects the origin and true selects the destination, as the swapped
        // result below confirms.
        selection.onEvent(PlaceSelectionEvent.SelectPlace(airportRoad, true))
        // The looper is idled so both selections are applied before the swap.
        shadowOf(Looper.getMainLooper()).idle()
        selection.onEvent(PlaceSelectionEvent.SwapPlaces)
        assertEquals(listOf("Airport Road", "North Station"), listOf(selection.state.value.from!!.name, selection.state.value.to!!.name))
        // The identity check shows that the swap moves the same Place object into the destination
        // slot rather than building a new one.
        assertTrue(selection.state.value.to === northStation)
    }
}
