/*
 * Checks the nearby-stops path of the default panel's view model on its own. The model is built
 * from real repositories over Retrofit services of a locally started backend. It is given a
 * position and polled until its nearbyPlaces LiveData holds a result. Dependencies that path does
 * not use are filled by one dynamic proxy that throws on any call, so touching them fails the
 * test.
 */
package be.evletor.mivb.mobile.dashboard

import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import be.evletor.mivb.mobile.disruption.data.repository.DisruptionRepositoryImpl
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImplOld
import favorites.FavoritesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import response.model.StopsApi
import stubs.backend.Backend
import stubs.backend.retrofit
import user.model.Success
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DefaultPanelViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun defaultPanelListsTheStopsNearestToThePosition() {
        // The device token authorises the Retrofit client built next.
        val token = backend.accounts.issueDeviceToken()
        val retrofit = backend.retrofit(token)
        // The nearby list needs neither favourites nor analytics: neither is called here.
        val unused = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(FavoritesRepository::class.java, AnalyticsTracker::class.java)) { _, _, _ -> error("not called") }
        val model = DefaultPanelViewModel(ApplicationProvider.getApplicationContext<Application>(),
            unused as FavoritesRepository, DisruptionRepositoryImpl(retrofit.create(app.line.api.LineSuspendApi::class.java)),
            StopsRepositoryImplOld(retrofit.create(StopsApi::class.java)), unused as AnalyticsTracker)

        // Standing at Museum Park.
        model.fetchNearbyPlace(Location("test").apply { latitude = 50.8420; longitude = 4.3590 }, false)
        // Polls for up to 20 s; idling the main looper lets work queued for the main thread, such
        // as the LiveData update, run.
        val deadline = System.currentTimeMillis() + 20_000
        while (model.nearbyPlaces.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The cast fails if the result is not a Success.
        val stops = (model.nearbyPlaces.value as Success<List<Place>>).data
        assertEquals(listOf("Museum Park", "River Gate", "Central Square"), stops.map { it.name })
    }
}
