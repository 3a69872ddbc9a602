/*
 * Runs the filtered search's stop and line searches against the backend through a real
 * LineRepository. result observes a LiveData and pumps the main looper until the status is
 * SUCCESS. The test then checks the names in order: stops nearest first from a given point, and
 * lines that match the typed text.
 */
package be.evletor.mivb.mobile.search

import android.os.Looper
import androidx.lifecycle.LiveData
import app.camera.SearchLiveDataFactory
import app.core.common.StatusResult
import app.route.RoutePlannerApi
import app.search.SearchApi
import app.search.address.PlaceMapper
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineMapper
import be.evletor.mivb.mobile.line.database.LinesCache
import lines.LineRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.NearbySearchLiveDataFactory
import stubs.backend.Backend
import stubs.backend.retrofit

@RunWith(RobolectricTestRunner::class)
class FilteredSearchTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    private fun result(data: LiveData<StatusResult>): StatusResult {
        var last: StatusResult? = null
        data.observeForever { last = it }
        // Up to 400 passes of about 50 ms, roughly 20 s; returns on SUCCESS, otherwise returns the
        // last result, and throws if nothing was emitted.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last?.status?.name == "SUCCESS") return last!!
            Thread.sleep(50)
        }
        return last!!
    }

    /** The filtered search's stop and line searches (what SearchResultsObserver starts for a typed text). */
    @Test
    fun typedTextFindsMatchingStopsNearestFirstAndMatchingLines() {
        val token = backend.accounts.issueDeviceToken()
        val retrofit = backend.retrofit(token)
        // The line cache is not used by the searches: built without its constructor.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val cache = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, LinesCache::class.java) as LinesCache
        // SearchApi and RoutePlannerApi are built from the one device-token Retrofit.
        val repository = LineRepository(retrofit.create(SearchApi::class.java), retrofit.create(RoutePlannerApi::class.java),
            cache, PlaceMapper(), LineMapper())

        // Standing at Museum Park, "ar" matches Museum Park, Central Square (670 m) and Market Hall.
        val stops = result(NearbySearchLiveDataFactory(50.8420, 4.3590, repository, "ar").liveData).data as List<*>
        assertEquals(listOf("Museum Park", "Central Square", "Market Hall"), stops.map { (it as Place).name })
        val lines = result(SearchLiveDataFactory(repository, "3").liveData).data as List<*>
        assertEquals(listOf("38"), lines.map { (it as Line).name })
    }
}
