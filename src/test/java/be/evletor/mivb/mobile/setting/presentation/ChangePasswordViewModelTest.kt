/*
 * Tests the change-password view model, built from ValidatePassword and a ChangePasswordUseCase.
 * The use case's SettingsRepositoryImpl calls a local test backend with a user token. One test
 * types passwords and reads the validation flags from getState. The other submits with a wrong
 * current password and expects an error on that field, while the user's stored password stays
 * unchanged.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.settings.SettingsApi
import be.evletor.mivb.mobile.setting.data.SettingsRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ChangePasswordUseCase
import stubs.backend.Backend
import stubs.backend.retrofit
import validation.ValidatePassword

@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Declared after backend because property initializers run in declaration order and this one
     * needs the started backend.
     */
    private val user = backend.accounts.createUser("ann@example.org", "Secret123")

    private fun viewModel(): ChangePasswordViewModel {
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        val api = backend.retrofit(token).create(SettingsApi::class.java)
        return ChangePasswordViewModel(ValidatePassword(), ChangePasswordUseCase(SettingsRepositoryImpl(api)))
    }

    private fun submit(vm: ChangePasswordViewModel): ChangePasswordViewModel.Event? {
        var outcome: ChangePasswordViewModel.Event? = null
        // The collector is launched before the event is sent, so it is already waiting when the
        // view model emits.
        vm.viewModelScope.launch { outcome = vm.uiState.first() }
        vm.onEvent(Dismissed)
        // Up to 1000 rounds of an idle plus a 20 ms sleep, about 20 seconds, let the coroutine and
        // the backend's reply be delivered. Once outcome is set, the remaining rounds do nothing,
        // and a null return means nothing arrived in time.
        repeat(1000) {
            if (outcome == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        return outcome
    }

    /** The change itself, then a login with the new password: AccountJobsTest.changedPasswordIsTheOneToLogInWith. */
    @Test
    fun newPasswordMustMeetTheCriteria() {
        val vm = viewModel()
        vm.onEvent(PasswordEvent.CurrentPasswordChanged("Secret123"))
        vm.onEvent(PasswordEvent.NewPasswordChanged("better456"))
        // better456 has no capital letter, so the case rule fails and the button stays off.
        // Better456 then enables it.
        assertFalse(vm.getState().isCaseValid)
        assertFalse(vm.getState().isButtonEnabled)
        vm.onEvent(PasswordEvent.NewPasswordChanged("Better456"))
        assertTrue(vm.getState().isButtonEnabled)
    }

    @Test
    fun wrongCurrentPasswordIsShownOnItsField() {
        val vm = viewModel()
        vm.onEvent(PasswordEvent.CurrentPasswordChanged("Guess1234"))
        vm.onEvent(PasswordEvent.NewPasswordChanged("Better456"))

        // The first event is IdleState, and the rejection shows up as currentPasswordError in the
        // state.
        assertEquals(IdleState, submit(vm))
        assertNotNull(vm.getState().currentPasswordError)
        // The backend's record still holds the original password, so the rejected request changed
        // nothing.
        assertEquals("Secret123", user.password)
    }
}
