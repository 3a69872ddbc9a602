/*
 * Loads a stop's departures through DeparturesRequest and StopRepository from a local Backend
 * whose clock is pinned, then checks the minutes until the next metros.
 */
package app.stop

import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.common.StatusResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import response.model.StopsService
import stubs.backend.Backend
import stubs.backend.retrofit
import java.time.ZoneId
import java.time.ZonedDateTime

/** The stop detail's departures tab against the backend stand-in (moved from the pending stops jobs test). */
@RunWith(RobolectricTestRunner::class)
class StopDeparturesTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun departuresAreTheNextOnesAfterTheClock() {
        val token = backend.accounts.issueDeviceToken()
        // The Retrofit instance is built with a device token issued by the same backend.
        val retrofit = backend.retrofit(token)
        val stopRepository = StopRepository(ApplicationProvider.getApplicationContext(),
            retrofit.create(StopsService::class.java), null, null, null)
        // The backend reads this clock, so the minutes it reports are counted from this instant in
        // Brussels time.
        backend.accounts.clock = { ZonedDateTime.of(2026, 12, 14, 8, 3, 0, 0, ZoneId.of("Europe/Brussels")).toInstant().toEpochMilli() }
        val handler = Handler(Looper.getMainLooper())
        // The repository and the request share the main-looper handler, so idling that looper
        // below runs their callbacks on the test thread.
        stopRepository.handler = handler
        var last: StatusResult? = null
        // observeForever needs no lifecycle owner, and the observer stays attached until the test
        // ends.
        DeparturesRequest(stopRepository, "1002", "1002", handler).liveData.observeForever { last = it }
        repeat(400) { // 20 s at most
            shadowOf(Looper.getMainLooper()).idle()
            if (last?.status?.name == "SUCCESS") return@repeat
            Thread.sleep(50)
        }
        // Metro 1 towards Airport Road leaves Museum Park at 08:02, 08:08, 08:14 ...: 5 and 11 minutes from 08:03.
        val toAirport = (last!!.data as StopDepartures).nextDepartures.first { it.line.id == "1" && it.direction == "TERMINAL_B" }
        assertEquals(listOf("5", "11"), toAirport.nextDepartures.map { it.time })
    }
}
