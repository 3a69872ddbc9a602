/*
 * Checks that the favourite selection view model offers every line serving a stop. It builds a
 * StopRepository on a StopsService authorised by a device token, with the remaining three
 * dependencies null. It hands the stop in through a SavedStateHandle under "stop", then polls the
 * looper until stopLiveData reports success.
 */
package be.evletor.mivb.mobile.favorite

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.common.StatusResult
import app.stop.StopLists
import app.stop.StopRepository
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.stop.domain.model.Stop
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
class AddStopFavoriteSelectionViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theStopsLinesAreOfferedToFavourite() {
        val token = backend.accounts.issueDeviceToken()
        val service = backend.retrofit(token).create(StopsService::class.java)
        val repository = StopRepository(ApplicationProvider.getApplicationContext(), service, null, null, null)
        // Central Square (stop area 1001), as the stop screen hands it over.
        val handle = SavedStateHandle(mapOf("stop" to Stop(id = "1001", stopAreaId = "1001", name = "Central Square")))

        val liveData = AddStopFavoriteSelectionViewModel(repository, handle).stopLiveData!!
        var result: StatusResult? = null
        liveData.observeForever { result = it }
        // Polls for up to 20,000 ms. If success never arrives, the loop ends anyway, and result!!
        // or the cast to StopLists fails the test.
        val deadline = System.currentTimeMillis() + 20_000
        while (result?.status != Status.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val lines = (result!!.data as StopLists).currentStops.map { it.line.id }.toSet()
        assertEquals(setOf("1", "7"), lines)
    }
}
