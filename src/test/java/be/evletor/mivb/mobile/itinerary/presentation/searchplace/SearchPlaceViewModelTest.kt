/*
 * Tests the place search view model with the real repository over a stub backend, using a
 * favourites repository built as a dynamic proxy whose every method returns null. Typing "airport"
 * starts a search. The loop advances the main looper's clock until the state holds a success, and
 * the test checks that only the matching stop is listed. A blank query then puts the state back to
 * Idle straight away, without any looper time passing.
 */
package be.evletor.mivb.mobile.itinerary.presentation.searchplace

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.search.SearchApi
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import be.evletor.mivb.mobile.search.Search
import favorites.FavoritesRepository
import itinerary.ItineraryService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.AppPreferencesStore
import sb.PlaceService
import searchplace.state.Idle
import searchplace.state.LoadResult
import stubs.backend.Backend
import stubs.backend.retrofit
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchPlaceViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun typedTextListsTheMatchingStopsAndABlankTextGoesBackToIdle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val token = backend.accounts.issueDeviceToken()
        val retrofit = backend.retrofit(token)
        val repository = ItineraryRepository(retrofit.create(SearchApi::class.java), retrofit.create(ItineraryService::class.java),
            retrofit.create(PlaceService::class.java), AppPreferencesStore(context, context.getSharedPreferences("place-test", 0)))
        // A typed search never reads the favourites.
        val favorites = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FavoritesRepository::class.java)) { _, _, _ -> null }
        val viewModel = SearchPlaceViewModel(repository, favorites as FavoritesRepository)

        viewModel.onEvent(SearchPlaceEvent.OnQueryChange("airport"))
        var tries = 0
        // The loop stops after 1000 rounds. If no success has arrived by then, the cast below
        // fails.
        while (viewModel.state.value.searchResult !is LoadResult.Success && tries++ < 1000) {
            // The search starts once typing has settled (500 ms on the main looper's clock).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The sleep gives the network call off the main thread time to answer.
            Thread.sleep(20)
        }
        val result = viewModel.state.value.searchResult
        val places = ((result as LoadResult.Success).data as Search).places
        assertEquals(listOf("Airport Road"), places.primaryPlaces.map { (it as Place).name })

        viewModel.onEvent(SearchPlaceEvent.OnQueryChange("  "))
        // The state is read right after the event, with no idling, so a whitespace-only query must
        // reset to Idle synchronously.
        assertEquals(Idle, viewModel.state.value.searchResult)
    }
}
