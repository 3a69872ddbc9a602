/*
 * Checks that an operator turned off in the map filter and saved stays off for a new view model
 * built over the same shared preferences and backend. viewModel() gives a freshly issued device
 * token to a Retrofit PreferenceApi, pairs it with an AppPreferencesStore in a
 * PreferencesRepository, and hands that repository to both the use case and the filter store. The
 * test saves through one view model, then refreshes a second one, driving the main looper with
 * settle between steps.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import access.AccessHolder
import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import api.preference.PreferenceApi
import app.map.filter.MapFilterPreferencesStore
import be.evletor.mivb.mobile.common.OperatorDefinition
import be.evletor.mivb.mobile.dashboard.mapfilter.usecases.GetMapFilterPreferencesUseCase
import be.evletor.mivb.mobile.setting.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapfilter.OnRefresh
import mapfilter.OnSave
import mapfilter.ValidateSuccessState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.AppPreferencesStore
import stubs.backend.Backend
import stubs.backend.retrofit

@RunWith(RobolectricTestRunner::class)
class MapFilterViewModelTest {
    private val backend = Backend().start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.shutdown()

    /** A fresh screen, as after a restart: only the device's preferences and the backend carry over. */
    private fun viewModel(): MapFilterViewModel {
        val token = backend.accounts.issueDeviceToken()
        val api = backend.retrofit(token).create(PreferenceApi::class.java)
        // Mode 0 is Context.MODE_PRIVATE; every view model of a test opens this same file, so it
        // carries the saved choice across.
        val store = AppPreferencesStore(app, app.getSharedPreferences("preferences", 0))
        val repository = PreferencesRepository(api, store)
        return MapFilterViewModel(app, GetMapFilterPreferencesUseCase(repository, AccessHolder(), store),
            MapFilterPreferencesStore(repository, AccessHolder()))
    }

    /**
     * Runs up to 1000 rounds, and each round idles the main looper and sleeps 20 ms while done()
     * is false, so the wait gives up after about 20 s without failing; the next assertion reports
     * it.
     */
    private fun settle(done: () -> Boolean) = repeat(1000) {
        if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun hiddenOperatorStaysHiddenAfterRestart() {
        val vm = viewModel()
        vm.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.DE_LIJN))
        assertFalse(vm.filterStateFlow.value.deLijn)
        var outcome: Any? = null
        // The collector is launched before the save so that the event the save emits is the first
        // one it receives.
        vm.viewModelScope.launch { outcome = vm.events.first() }
        vm.onEvent(OnSave.DEFAULT)
        settle { outcome != null }
        assertEquals(ValidateSuccessState.DEFAULT, outcome)

        val reopened = viewModel()
        reopened.onEvent(OnRefresh.DEFAULT)
        settle { !reopened.filterStateFlow.value.deLijn }
        assertFalse(reopened.filterStateFlow.value.deLijn)
        // Only De Lijn was turned off, so TEC must still be on after the refresh.
        assertTrue(reopened.filterStateFlow.value.tec)
    }
}
