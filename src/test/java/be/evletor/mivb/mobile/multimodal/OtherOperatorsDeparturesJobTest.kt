/*
 * Runs multimodal calls against the backend with a fixed clock and checks the view models that
 * other operators' rows are built from. loaded observes a call's LiveData and pumps the main
 * looper until the status is SUCCESS, then returns the data. The first test feeds the first
 * forward stop of a station query to StopLineViewModel. The second builds one PagerItemViewModel
 * per journey stop and checks the flags for the line entering and leaving each stop.
 */
package be.evletor.mivb.mobile.multimodal

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import api.MultiModalApi
import app.core.common.StatusResult
import app.departures.OtherOperatorStopInfo
import app.departures.PagerItemViewModel
import app.departures.StopGroups
import app.departures.StopLineViewModel
import multimodal.service.KindedServiceCall
import multimodal.service.MultiModalHolder
import multimodal.service.StringQueryCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.retrofit
import java.time.ZoneId
import java.time.ZonedDateTime

/** A train station's departures and a train's journey (REST id-60), as the other operators' screens list them. */
@RunWith(RobolectricTestRunner::class)
class OtherOperatorsDeparturesJobTest {
    private val backend = Backend().start().also {
        // The backend's clock is pinned to one instant, so the departures it returns are the same
        // on every run.
        it.accounts.clock = { ZonedDateTime.of(2026, 12, 14, 8, 3, 0, 0, ZoneId.of("Europe/Brussels")).toInstant().toEpochMilli() }
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val holder = MultiModalHolder(backend.retrofit(backend.accounts.issueDeviceToken()).create(MultiModalApi::class.java))

    @After
    fun stop() = backend.shutdown()

    private fun loaded(live: LiveData<StatusResult>): Any? {
        var result: StatusResult? = null
        live.observeForever { result = it }
        // Up to 400 passes of about 50 ms each, roughly 20 s in all; after SUCCESS the remaining
        // passes do nothing.
        repeat(400) {
            if (result?.status?.name != "SUCCESS") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        // Without SUCCESS this returns the last data seen, and it throws if nothing was emitted.
        return result!!.data
    }

    @Test
    fun stationDeparturesShowAsTrainRows() {
        val train = (loaded(StringQueryCall(holder, "8813003", "SNCB-NMBS", "", "", null).liveData) as StopGroups).forwardStops.first()

        // The SNCB row (SncbDepartureBinding) shows the line box and "Towards <destination>" from its view model.
        val row = StopLineViewModel(context, train)
        assertEquals("IC", row.operatorLine.name)
        assertEquals("SNCB-NMBS", row.operatorLine.operator)
        assertEquals("Liège-Guillemins", row.stop.stopCode)
    }

    @Test
    fun journeyStopsAreRowsJoinedByTheLine() {
        val journey = loaded(KindedServiceCall(holder, "8813003-IC", "SNCB-NMBS", 0).asLiveData) as OtherOperatorStopInfo
        assertEquals(listOf("Bruxelles-Nord", "Leuven", "Liège-Guillemins"), journey.departureInfos.map { it.destination })

        // LineStopsAdapter's rows: the line enters every stop but the first and leaves every stop but the last.
        val rows = journey.departureInfos.indices.map { PagerItemViewModel(context, journey.line, journey.departureInfos, it) }
        // Only element 0 of each flag array is checked.
        assertTrue(rows.first().isFirst && !rows.first().hasPrevious!![0] && rows.first().hasNext!![0])
        assertTrue(rows[1].hasPrevious!![0] && rows[1].hasNext!![0])
        assertTrue(rows.last().isLast && !rows.last().hasNext!![0])
        assertFalse(rows.last().isFirst)
    }
}
