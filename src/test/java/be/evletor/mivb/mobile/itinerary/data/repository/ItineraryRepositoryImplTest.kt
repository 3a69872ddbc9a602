/*
 * Checks the itinerary options repository against a stub backend. A user account and its token are
 * created once, in the initializer, so both tests talk to the backend as that user through one
 * ItineraryApi client. repository() gives each device name its own SharedPreferences file. Because
 * of that, two repositories share nothing except the backend account. The first test saves options
 * from one device and reads them from another. The second stops the backend before reading and
 * expects a network error.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import android.content.Context
import app.account.user.ItineraryApi
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.itinerary.domain.model.Type
import itinerary.ItineraryOptions
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preference.AppPreferencesStore
import stubs.backend.Backend
import stubs.backend.retrofit
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItineraryRepositoryImplTest {
    private val backend = Backend().start()
    private val api: ItineraryApi

    init {
        val user = backend.accounts.createUser("traveller@example.org", "password1")
        // issueUserTokens returns a map, and the value under "TOKEN" is the credential passed to
        // retrofit.
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        api = backend.retrofit(token).create(ItineraryApi::class.java)
    }

    @After
    fun stop() = backend.shutdown()

    /** A signed-in user's store on a device of its own (fresh preferences file). */
    private fun repository(device: String): ItineraryRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences(device, Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is already stored before the
        // AppPreferencesStore is built on these preferences.
        prefs.edit().putBoolean("HAS_ACCOUND", true).commit()
        return ItineraryRepositoryImpl(api, AppPreferencesStore(context, prefs))
    }

    @Test
    fun optionsSavedOnOneDeviceAreFetchedOnAnother() = runBlocking {
        val chosen = ItineraryOptions(preference = Type.ITINERARY_PREFERENCE_MODE to "LESS_TRANSIT",
            tram = Type.TRAM to false, stepFree = Type.STEP_FREE to true)
        // toList() collects the whole save flow, so the request has finished before the other
        // device reads.
        repository("phone").saveItineraryOptions(chosen).toList()

        // The "tablet" file has never held these options, so the chosen values can only come from
        // the backend.
        val other = repository("tablet").getItineraryOptions().toList()
        // the local defaults first, then the account's options from the backend
        assertEquals(ItineraryOptions(), (other.first() as LoadingState).data)
        assertEquals(Success(chosen), other.last())
    }

    @Test
    fun aServerThatRefusesTheConnectionGivesAnError() = runBlocking {
        val repository = repository("offline")
        // The backend is stopped before the read so that the connection is refused. stop() calls
        // shutdown again after the test.
        backend.shutdown()
        assertEquals(ErrorState<ItineraryOptions>(DataError.Network.UNKNOWN), repository.getItineraryOptions().toList().last())
    }
}
