/*
 * Runs the itinerary overview adapter end to end. A route search goes through the real repository
 * and Retrofit services against a locally started backend. The first itinerary found is handed to
 * ItineraryAdapter, and every row is created and bound in a RecyclerView inside a themed activity.
 * A click on the last row must reach the callback with step 0 and the first instruction.
 */
package app.util3

import adapter.ItineraryCallback
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.search.SearchApi
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Itineraries
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import itinerary.ItineraryService
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preference.AppPreferencesStore
import sb.PlaceService
import stubs.backend.Backend
import stubs.backend.retrofit
import user.model.Success
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The overview's step list for an itinerary the stand-in computes: a row a step, the arrival, then the start button. */
@RunWith(RobolectricTestRunner::class)
class ItineraryAdapterTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own started backend,
     * and stop shuts it down afterwards.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theOverviewListsTheStepsAndItsStartButtonOpensTheFirstStep() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The Retrofit client carries a device token that the backend's accounts have just issued.
        val retrofit = backend.retrofit(backend.accounts.issueDeviceToken())
        val repository = ItineraryRepository(retrofit.create(SearchApi::class.java), retrofit.create(ItineraryService::class.java),
            retrofit.create(PlaceService::class.java), AppPreferencesStore(context, context.getSharedPreferences("overview-test", 0)))
        // Today at 09:00 Brussels time, converted to a Date, is used as the departure time of the
        // search.
        val nine = Date.from(LocalDate.now().atTime(9, 0).atZone(ZoneId.of("Europe/Brussels")).toInstant())
        val from = Place("North Station", "MIVB_STOP_AREA", "2001")
        val to = Place("Airport Road", "MIVB_STOP_AREA", "1004")
        // getItineraries returns a flow, and last() waits for its final emission. The cast
        // requires that emission to be a Success; the first itinerary of its data is then taken.
        val itinerary = runBlocking {
            (repository.getItineraries(from, to, nine, TimeType.SPECIFIED_DEPARTURE_TIME, emptyMap()).last() as Success<Itineraries>).data.itineraries.first()
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The app theme is set before any row is inflated, so the rows resolve their themed
        // attributes against it.
        activity.setTheme(R.style.AppTheme)
        var opened: Pair<Int, ItineraryInstruction?>? = null
        val adapter = ItineraryAdapter(activity, itinerary, emptyList(), object : ItineraryCallback {
            // Only calls with track set are recorded, so opened ends up holding what the click on
            // the last row asked for.
            override fun openStep(stepIndex: Int, track: Boolean, instruction: ItineraryInstruction?) { if (track) opened = stepIndex to instruction }
        }, null).apply { start = from; end = to }
        val parent = RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            activity.setContentView(FrameLayout(activity).apply { addView(it) }) }

        val steps = itinerary.instructions.size
        // There is one row per instruction plus two more, so an itinerary with 4 instructions
        // gives 6 items.
        assertEquals(steps + 2, adapter.itemCount)
        // Each position gets a holder of its own view type and is bound at once, as a RecyclerView
        // would do when laying out rows.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(ItineraryAdapter.ButtonViewHolder::class, rows.last()::class)
        rows.last().itemView.performClick()
        // The expected pair is step index 0 with the itinerary's first instruction.
        assertEquals(0 to itinerary.instructions.first(), opened)
    }
}
