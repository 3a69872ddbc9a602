/*
 * Runs a real itinerary search against a stub backend, takes the first itinerary it returns, and
 * builds the transport step view model on it at step index 0. The test then checks that the view
 * model exposes the line of that step and the type and line of the step after it. Last, it sends a
 * position equal to the instruction count, one past the last step, to two step-page observers
 * whose fragments were never added to a screen. That part passes as long as neither call throws.
 * Each test instance starts its own backend, and the backend is shut down after the test.
 */
package be.evletor.mivb.mobile.itinerary

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.itinerary2.ItineraryStepObserver
import app.itinerary2.ItineraryViewModel
import app.itinerary2.WalkStepObserver
import app.search.SearchApi
import androidx.core.os.bundleOf
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import itinerary.ItineraryService
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.AppPreferencesStore
import sb.PlaceService
import stubs.backend.Backend
import stubs.backend.retrofit
import user.model.Success
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TransportStepFragmentViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun transportStepShowsTheLineOfTheChosenStepAndWhatFollows() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val token = backend.accounts.issueDeviceToken()
        val retrofit = backend.retrofit(token)
        val repository = ItineraryRepository(retrofit.create(SearchApi::class.java), retrofit.create(ItineraryService::class.java),
            retrofit.create(PlaceService::class.java), AppPreferencesStore(app, app.getSharedPreferences("step-test", 0)))
        // This is 9:00 today in Brussels time. The search below uses it as the departure time
        // because the time type is SPECIFIED_DEPARTURE_TIME.
        val nine = Date.from(LocalDate.now().atTime(9, 0).atZone(ZoneId.of("Europe/Brussels")).toInstant())
        // last() waits for the flow to complete and keeps only its final emission, so loading
        // states are skipped. If that final value is not a Success, the cast below fails.
        val found = repository.getItineraries(Place("North Station", "MIVB_STOP_AREA", "2001"),
            Place("Airport Road", "MIVB_STOP_AREA", "1004"), nine, TimeType.SPECIFIED_DEPARTURE_TIME, emptyMap()).last()
        // The fastest: tram 7 to Central Square, then metro 1 to Airport Road.
        val fastest = (found as Success<Itineraries>).data.itineraries.first()

        // The view model reads its inputs from the SavedStateHandle under the keys "itinerary" and
        // "selectedStep". Index 0 selects the tram leg.
        val model = TransportStepFragmentViewModel(app, SavedStateHandle(mapOf("itinerary" to fastest, "selectedStep" to 0)))
        assertEquals("7", model.line.id)
        assertEquals(Step.Type.ROUTE, model.nextStepType)
        assertEquals("1", model.nextStep.line.id)

        // "next" past the last step, in step pages held by no step screen: nothing opens and nothing throws
        val end = fastest.instructions.size
        // The fragment is given only its arguments and is never attached to an activity.
        ItineraryStepObserver(TransportStepFragment().apply { arguments = bundleOf("itinerary" to fastest) }, 2).onChanged(end)
        // The walk fragment gets its view model set directly, with argsItinerary filled in,
        // instead of through a screen.
        WalkStepObserver(WalkStepFragment().apply { viewModel = ItineraryViewModel(app, SavedStateHandle(mapOf("itinerary" to fastest, "selectedStep" to 0)))
            .apply { argsItinerary = fastest } }, 1).onChanged(end)
    }
}
