/*
 * Checks LoginViewModel's email error and login button, driving it only through onEvent and
 * reading vm.state. Each test builds a new model with the real ValidateEmail, NoTracking and a
 * preferences store in a private file, and reads the flags after EmailUnfocused.
 */
package be.evletor.mivb.mobile.login.presentation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.login.state.EmailUnfocused
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import app.account.user.AnalyticsEvent
import analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.AppPreferencesStore

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private fun viewModel(): LoginViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferencesStore(context, context.getSharedPreferences("login-test", Context.MODE_PRIVATE))
        return LoginViewModel(ValidateEmail(), NoTracking, prefs)
    }

    @Test
    fun malformedEmailIsRefusedByTheForm() {
        val vm = viewModel()
        // The password is set first, so only the email can keep the button disabled.
        vm.onEvent(LoginEvent.PasswordChanged("Secret123"))
        vm.onEvent(LoginEvent.EmailChanged("jan.peeters"))
        vm.onEvent(EmailUnfocused)
        assertNotNull(vm.state.emailError)
        assertEquals(false, vm.state.isEmailValid)
        assertFalse(vm.state.isButtonEnabled)
    }

    @Test
    fun emptyEmailKeepsLoginDisabledAndValidEmailEnablesIt() {
        val vm = viewModel()
        // Unfocusing an empty email must leave the button disabled, even once a password is set.
        vm.onEvent(EmailUnfocused)
        vm.onEvent(LoginEvent.PasswordChanged("Secret123"))
        assertFalse(vm.state.isButtonEnabled)
        vm.onEvent(LoginEvent.EmailChanged("jan.peeters@example.org"))
        vm.onEvent(EmailUnfocused)
        // A well-formed address clears the error and enables the button.
        assertNull(vm.state.emailError)
        assertTrue(vm.state.isButtonEnabled)
    }
}

/**
 * A tracker that drops every event, used by viewModel().
 */
internal object NoTracking : AnalyticsTracker {
    override fun track(event: AnalyticsEvent) = Unit
}
