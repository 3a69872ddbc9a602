/*
 * Checks under Robolectric that choosing English in the preferences view model rewrites only the
 * app language key and leaves the stop names language as it was. It also checks that the call sets
 * LANGUAGE_CHANGED and publishes the new code through languageLiveData. The view model runs on a
 * real PreferenceSyncer over an AppPreferencesStore that wraps the same SharedPreferences the
 * assertions read, so the test sees exactly what the code wrote.
 */
package be.evletor.mivb.mobile.setting

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.AppPreferencesStore
import preference.PreferenceSyncer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.PreferenceService

// Waits for the start chain (the view model reads app.core.common.AnalyticsEvents): move to src/test/java with it.
@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentViewModelTest {

    @Test
    fun choosingEnglishSwitchesTheAppLanguageButKeepsTheStopNamesLanguage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Both languages start as NL, so a switch to EN in one key and no change in the other are
        // each visible.
        prefs.edit().putString("CXM_Application_language", "NL").putString("CXM_IV_names_language", "NL").apply()
        // Never called on this path (only an account's choices are synced).
        val service = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(PreferenceService::class.java)
        val vm = PreferencesFragmentViewModel(app, PreferenceSyncer(AppPreferencesStore(app, prefs), service))

        vm.setLanguage("EN")

        assertEquals("EN", prefs.getString("CXM_Application_language", null))
        assertEquals("NL", prefs.getString("CXM_IV_names_language", null))
        // The flag defaults to false when absent, so the assertion passes only if setLanguage
        // wrote it.
        assertTrue(prefs.getBoolean("LANGUAGE_CHANGED", false))
        assertEquals("EN", vm.languageLiveData.value)
    }
}
