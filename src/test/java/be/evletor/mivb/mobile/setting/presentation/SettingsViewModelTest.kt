/*
 * Checks that SettingsViewModel, started with profileModified true in its saved state, emits
 * UserUpdated once even when handleProfileModified is called twice. It also checks that the flag
 * is left false afterwards.
 */
package be.evletor.mivb.mobile.setting.presentation

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.user.AnalyticsEvent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Test
    fun returningFromAnEditedProfileReloadsTheUserOnce() {
        val handle = SavedStateHandle(mapOf("profileModified" to true))
        val vm = SettingsViewModel(object : AnalyticsTracker { override fun track(event: AnalyticsEvent) {} }, handle)
        val effects = mutableListOf<SettingsEffect>()
        // The collector is launched before the calls so no emission is missed; the idle below runs
        // it.
        vm.viewModelScope.launch { vm.events.collect { effects += it } }

        vm.handleProfileModified()
        // By this call the flag is already false, so it must emit nothing more.
        vm.handleProfileModified()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(SettingsEffect.UserUpdated), effects)
        assertEquals(false, handle.get<Boolean>("profileModified"))
    }
}
