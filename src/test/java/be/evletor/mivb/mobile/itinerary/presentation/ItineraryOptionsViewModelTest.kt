/*
 * Tests the rules of the options view model with an in-memory repository instead of a backend.
 * StoredOptions answers each read with its current options wrapped in a single LoadingState, and a
 * save replaces them. As a result, a view model built later over the same store starts from
 * whatever an earlier one saved. Events change the UI state, and ItineraryOptionsChanged is the
 * event that leads to a save. The tests cover the saved round trip, step-free switching off the
 * other operators, the last STIB mode, and the link between train and SNCB.
 */
package be.evletor.mivb.mobile.itinerary.presentation

import analytics.AnalyticsTracker
import be.evletor.mivb.mobile.itinerary.domain.model.Type
import itinerary.ItineraryOptions
import kotlinx.coroutines.flow.flowOf
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ItineraryRepository
import user.model.LoadingState
import usecase.GetItineraryOptions
import usecase.ItineraryOptionsStateMachine
import usecase.SaveItineraryPreferences

@RunWith(RobolectricTestRunner::class)
class ItineraryOptionsViewModelTest {

    private class StoredOptions(var options: ItineraryOptions) : ItineraryRepository {
        override fun getItineraryOptions() = flowOf(LoadingState(options))
        /**
         * also runs as soon as the method is called, so the options are replaced even if the
         * returned flow is never collected.
         */
        override fun saveItineraryOptions(preferences: ItineraryOptions) =
            flowOf(LoadingState<ResponseBody>()).also { options = preferences }
    }

    /**
     * The analytics tracker is a no-op, so tracked events have no effect on these tests.
     */
    private fun viewModel(store: StoredOptions) = ItineraryOptionsViewModel(
        SaveItineraryPreferences(store), GetItineraryOptions(store), ItineraryOptionsStateMachine(),
        object : AnalyticsTracker { override fun track(event: app.account.user.AnalyticsEvent) {} }
    )

    @Test
    fun chosenOptionsAreSavedAndReadBack() {
        val store = StoredOptions(ItineraryOptions())
        val vm = viewModel(store)
        // The screen's LESS_CHANGE choice is stored as "LESS_TRANSIT", as the assertion below
        // shows.
        vm.onEvent(ItineraryOptionsEvent.ItineraryPreferenceChanged(ItineraryPreference.LESS_CHANGE))
        vm.onEvent(ItineraryOptionsEvent.TramChanged(false))
        vm.onEvent(ItineraryOptionsEvent.ItineraryOptionsChanged)

        assertEquals("LESS_TRANSIT", store.options.preference.second)
        assertFalse(store.options.tram.second)
        // A second view model over the same store reads the saved options back into its initial UI
        // state.
        assertEquals(store.options, viewModel(store).getUiState().itineraryOptions)
    }

    @Test
    fun stepFreeLeavesOutTheOtherOperatorsAndTrain() {
        val vm = viewModel(StoredOptions(ItineraryOptions()))
        vm.onEvent(ItineraryOptionsEvent.StepFreeChanged(true))

        val state = vm.getUiState()
        with(state.itineraryOptions) {
            // The values are in the order tec, delijn, sncb, train, stepFree. Turning step-free on
            // sets the four other operators to false.
            assertEquals(listOf(false, false, false, false, true), listOf(tec, delijn, sncb, train, stepFree).map { it.second })
        }
        // Their switches are also disabled, so none of them can be turned back on while step-free
        // is on.
        assertFalse(state.tecEnabled || state.delijnEnabled || state.sncbEnabled || state.trainEnabled)
        // A bus chosen again with step-free on keeps TEC and De Lijn off.
        vm.onEvent(ItineraryOptionsEvent.BusChanged(true))
        assertFalse(vm.getUiState().itineraryOptions.tec.second)
    }

    @Test
    fun theLastStibModeCannotBeCleared() {
        // Metro and tram start off and bus keeps its default. Turning tram off again leaves bus as
        // the only STIB mode.
        val onlyBus = ItineraryOptions(metro = Type.METRO to false, tram = Type.TRAM to false)
        val vm = viewModel(StoredOptions(onlyBus))
        vm.onEvent(ItineraryOptionsEvent.TramChanged(false))

        val state = vm.getUiState()
        // Bus is disabled because it is the last STIB mode left, while metro and tram stay enabled
        // so they can be turned back on.
        assertFalse(state.busEnabled)
        assertTrue(state.metroEnabled && state.tramEnabled)
        // Train and SNCB go together.
        vm.onEvent(ItineraryOptionsEvent.TrainChanged(false))
        // Switching train off also switches SNCB off.
        assertFalse(vm.getUiState().itineraryOptions.sncb.second)
    }
}
