/*
 * Drives StopsRepositoryImplOld against the test backend's StopsApi and reads the first event of
 * its nearby-stops flow. One test checks that the stops come nearest first and carry distances;
 * the other points the client at a path with no route and checks the error the repository maps it
 * to.
 */
package be.evletor.mivb.mobile.stop.data

import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.itinerary.Place
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import response.model.StopsApi
import stubs.backend.Backend
import stubs.backend.retrofit
import user.model.ErrorState
import user.model.Success

@RunWith(RobolectricTestRunner::class)
class NearbyStopsTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * The base URL is a parameter so that a test can aim the same repository at a path the backend
     * does not serve; each call issues a fresh device token.
     */
    private fun repository(baseUrl: String): StopsRepositoryImplOld {
        val token = backend.accounts.issueDeviceToken()
        return StopsRepositoryImplOld(backend.retrofit(token, baseUrl).create(StopsApi::class.java))
    }

    @Test
    fun nearbyStopsComeNearestFirstWithTheirDistance() = runBlocking {
        // Standing at Museum Park: River Gate is about 640 m away, Central Square 670 m, the rest beyond 1 km.
        val event = repository(backend.url).getNearbyStops(50.8420, 4.3590, false).first()
        // If the repository emitted an error instead, this cast fails with a ClassCastException
        // rather than an assertion message.
        val stops = (event as Success<List<Place>>).data
        assertEquals(listOf("Museum Park", "River Gate", "Central Square"), stops.map { it.name })
        // zipWithNext pairs each stop with the next, so this holds only if the distances never
        // decrease; a stop with a null distance makes !! throw.
        assertEquals(true, stops.zipWithNext().all { (a, b) -> a.distance!! <= b.distance!! })
    }

    @Test
    fun aFailedAnswerIsAnUnknownNetworkError() = runBlocking {
        // No such route on the stand-in: a 404 is reported as UNKNOWN, without a list.
        val event = repository(backend.url + "nowhere/").getNearbyStops(50.8420, 4.3590, false).first()
        // The whole event is compared, so it must be an ErrorState carrying
        // DataError.Network.UNKNOWN, with no data beside it.
        assertEquals(ErrorState<List<Place>>(DataError.Network.UNKNOWN), event)
    }
}
