package preference

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.setting.Preference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.PreferenceService
import stubs.backend.Backend
import stubs.backend.retrofit

@RunWith(RobolectricTestRunner::class)
class PreferenceSyncerTest {
    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @After
    fun stop() = backend.shutdown()

    @Test
    fun launchScreenChosenOnThePreferencesScreenReachesTheAccountOnTheBackend() {
        val user = backend.accounts.createUser("bert@example.org", "Secret123")
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        val service = backend.retrofit(token).create(PreferenceService::class.java)
        // apply updates the in-memory preferences at once, so the syncer created below already
        // sees this value even though the write to disk comes later.
        prefs.edit().putBoolean("HAS_ACCOUND", true).apply()

        // Counted down by the sync callback. This is the only signal that the backend has taken
        // the value.
        val synced = CountDownLatch(1)
        PreferenceSyncer(AppPreferencesStore(context, prefs), service)
            .syncPreferences(arrayListOf(Preference("CXM_Launch_Screen", "WALLET", 1))) { synced.countDown() }

        // Stored on the device at once; the callback runs once the backend holds the value.
        assertEquals("WALLET", prefs.getString("CXM_Launch_Screen", null))
        var done = false
        // Robolectric's main looper runs posted work only when idled, so each round idles it and
        // then waits up to 100 ms. 200 rounds bound the wait at about 20 seconds.
        repeat(200) { if (!done) { shadowOf(Looper.getMainLooper()).idle(); done = synced.await(100, TimeUnit.MILLISECONDS) } }
        assertTrue(done)
        // The backend's own user record must now hold the value, not just the device.
        assertEquals("WALLET", user.preferences["CXM_Launch_Screen"])
    }
}
