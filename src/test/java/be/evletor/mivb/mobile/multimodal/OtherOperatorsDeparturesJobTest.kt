package be.evletor.mivb.mobile.multimodal

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.MultiModalApi
import app.core.common.StatusResult
import app.departures.StopGroups
import app.departures.StopLineViewModel
import multimodal.service.MultiModalHolder
import multimodal.service.StringQueryCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.retrofit

/** A train station's departures (REST id-60) as the other operators' departures screen lists them. */
@RunWith(RobolectricTestRunner::class)
class OtherOperatorsDeparturesJobTest {
    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun stationDeparturesShowAsTrainRows() {
        val api = backend.retrofit(backend.accounts.issueDeviceToken()).create(MultiModalApi::class.java)
        var result: StatusResult? = null
        StringQueryCall(MultiModalHolder(api), "8813003", "SNCB-NMBS", "", "", null).liveData.observeForever { result = it }
        repeat(50) {
            if (result?.status?.name != "SUCCESS") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        val train = (result!!.data as StopGroups).forwardStops.first()

        // The SNCB row (SncbDepartureBinding) shows the line box and "Towards <destination>" from its view model.
        val row = StopLineViewModel(context, train)
        assertEquals("IC", row.operatorLine.name)
        assertEquals("SNCB-NMBS", row.operatorLine.operator)
        assertEquals("Liège-Guillemins", row.stop.stopCode)
    }
}
