/*
 * Checks that the timetables stop-selection view model, built over a real StopRepository and the
 * test backend, publishes the lines and directions of the stop passed in its SavedStateHandle. The
 * test builds a Retrofit client with a device token, wraps the stops service in the repository,
 * observes the model's stops LiveData and drives the main looper until a SUCCESS result arrives.
 * It then checks the order of the line and direction pairs.
 */
package be.evletor.mivb.mobile.stop

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.common.StatusResult
import app.stop.StopLists
import app.stop.StopRepository
import be.evletor.mivb.mobile.stop.domain.model.Stop as StopArg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import response.model.StopsService
import stubs.backend.Backend
import stubs.backend.retrofit

@RunWith(RobolectricTestRunner::class)
class TimetablesStopSelectionFragmentViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun timetablesTabListsTheLinesAndDirectionsOfTheStop() {
        val token = backend.accounts.issueDeviceToken()
        val retrofit = backend.retrofit(token)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Only the stops service is wired in; the other three dependencies are passed as null, so
        // this test exercises only the path that service serves.
        val repository = StopRepository(app, retrofit.create(StopsService::class.java), null, null, null)
        val model = TimetablesStopSelectionFragmentViewModel(app, repository,
            SavedStateHandle(mapOf("stop" to StopArg(id = "1002", stopAreaId = "1002", name = "Museum Park"))))

        var last: StatusResult? = null
        // observeForever needs no lifecycle owner, and it makes the LiveData active so that the
        // load starts; each emission overwrites last.
        model.stops!!.observeForever { last = it }
        // Waits at most 400 × 50 ms, about 20 s. return@repeat ends only the current round, so
        // once last is SUCCESS the later rounds just idle the looper and skip the sleep.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last?.status?.name == "SUCCESS") return@repeat
            Thread.sleep(50)
        }
        // Museum Park is served by metro 1 and bus 38, each in both directions.
        val lines = (last!!.data as StopLists).currentStops.map { it.line.id to it.direction }
        assertEquals(listOf("1" to "TERMINAL_B", "1" to "TERMINAL_A", "38" to "TERMINAL_B", "38" to "TERMINAL_A"), lines)
    }
}
