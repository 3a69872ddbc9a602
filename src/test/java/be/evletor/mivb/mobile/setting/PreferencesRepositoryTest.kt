/*
 * Saves a launch screen choice through PreferencesRepository against a local test backend, then
 * fetches the backend's preferences to see whether the choice arrived. One test runs with
 * HAS_ACCOUND set and one without it. Each repository gets a fresh user token and a PreferenceApi
 * built on that backend. Local storage is an AppPreferencesStore over the same prefs file the
 * assertions inspect.
 */
package be.evletor.mivb.mobile.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.preference.PreferenceApi
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.AppPreferencesStore
import stubs.backend.Backend
import stubs.backend.retrofit
import user.model.Success

@RunWith(RobolectricTestRunner::class)
class PreferencesRepositoryTest {
    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val user = backend.accounts.createUser("ann@example.org", "Secret123")

    @After
    fun stop() = backend.shutdown()

    private fun repository(): PreferencesRepository {
        // The token is issued for the created user, so every call through this api acts on that
        // account.
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        val api = backend.retrofit(token).create(PreferenceApi::class.java)
        return PreferencesRepository(api, AppPreferencesStore(context, prefs))
    }

    private fun launchScreenOnBackend(repository: PreferencesRepository): Preference {
        // The last emission of the fetch flow is cast to Success, so an error result fails the
        // test with a ClassCastException. The newsletter check confirms the list also holds keys
        // this test never saved.
        val fetched = runBlocking { repository.getMapFilterPreferences().last() } as Success
        assertEquals(Preference("CXM_STIB_Newsletter", "false", 0), fetched.data.first { it.key == "CXM_STIB_Newsletter" })
        return fetched.data.first { it.key == "CXM_Launch_Screen" }
    }

    @Test
    fun launchScreenOfAnAccountIsStoredAndSyncedToTheBackend() {
        // The flag is set before the repository saves, and the test expects the choice to reach
        // the backend when it is present.
        prefs.edit().putBoolean("HAS_ACCOUND", true).apply()
        val repository = repository()
        val saved = runBlocking {
            repository.saveMapFilterPreferences(arrayListOf(Preference("CXM_Launch_Screen", "STOPS", 1))).last()
        }
        assertTrue(saved is Success)
        assertEquals("STOPS", prefs.getString("CXM_Launch_Screen", null))
        assertEquals(Preference("CXM_Launch_Screen", "STOPS", 1), launchScreenOnBackend(repository))
    }

    @Test
    fun withoutAccountTheChoiceStaysOnTheDevice() {
        val repository = repository()
        runBlocking { repository.saveMapFilterPreferences(arrayListOf(Preference("CXM_Launch_Screen", "LINES", 1))).last() }
        assertEquals("LINES", prefs.getString("CXM_Launch_Screen", null))
        // The backend still answers ITINERARY rather than LINES, so the choice was written to
        // prefs only.
        assertEquals("ITINERARY", launchScreenOnBackend(repository).value)
    }
}
