/*
 * Runs the timetable call and the stop-area load against a local Backend and waits on their
 * LiveData. JUnit makes a fresh instance for each test, so the fields start a new backend, issue a
 * token and build the repositories before every test, and the @After method shuts that backend
 * down.
 */
package app.stop

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.common.StatusResult
import app.favorite.FavoriteMapper
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.Timetable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.LiveDataFactory
import response.model.StopsService
import stopapi.TimetablesService
import stubs.backend.Backend
import stubs.backend.retrofit
import timetable.TimetableRepository
import timetable.TimetableServiceCall
import java.time.LocalDate
import java.time.ZoneId

/**
 * The timetable of a line at a stop and the stop info tab's stop-area load (nearby stops:
 * stop/data/NearbyStopsTest; departures: StopDeparturesTest), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StopsJobsTest {
    private val backend = Backend().start()
    private val token = backend.accounts.issueDeviceToken()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val retrofit = backend.retrofit(token)
    private val stopRepository = StopRepository(context, retrofit.create(StopsService::class.java), null,
        StopMapper(), FavoriteMapper())

    @After
    fun stop() = backend.shutdown()

    /**
     * Observes forever and idles the main looper until a SUCCESS or FAILURE arrives, for at most
     * 400 rounds of 50 ms. After that it returns the last value seen, and the !! throws if none
     * came.
     */
    private fun await(live: androidx.lifecycle.LiveData<StatusResult>): StatusResult {
        var last: StatusResult? = null
        live.observeForever { last = it }
        repeat(400) { // 20 s at most
            shadowOf(Looper.getMainLooper()).idle()
            if (last?.status?.name == "SUCCESS" || last?.status?.name == "FAILURE") return last!!
            Thread.sleep(50)
        }
        return last!!
    }

    @Test
    fun timetableForTomorrow() {
        val tomorrow = LocalDate.now(ZoneId.of("Europe/Brussels")).plusDays(1)
        // Noon in Brussels converted to an Instant prints as ISO-8601 UTC, for example 11:00Z in
        // winter and 10:00Z in summer.
        val noonUtc = tomorrow.atTime(12, 0).atZone(ZoneId.of("Europe/Brussels")).toInstant().toString()
        val timetables = TimetableRepository(retrofit.create(TimetablesService::class.java))
        val timetable = await(TimetableServiceCall(timetables, "1", "1002", "1004", noonUtc).asLiveData).data as Timetable
        // Timetable keeps the entry's DATE in its direction field (see Timetable(TimetableEntry)).
        assertEquals(tomorrow.toString(), timetable.direction)
        assertEquals(5, timetable.rows.first().rowIndex)
    }

    @Test
    fun outOfOrderLiftIsReported() {
        // The first stop of the group loaded for stop 1003 is checked for the lift status that the
        // backend reports.
        val group = await(LiveDataFactory(5, stopRepository, "1003").asLiveData).data as StopGroup
        val riverGate: Stop = group.stops.first()
        assertTrue(riverGate.archived) // underground: the equipment block is shown
        assertEquals("PANNE", riverGate.operatorInfo.status)
    }
}
