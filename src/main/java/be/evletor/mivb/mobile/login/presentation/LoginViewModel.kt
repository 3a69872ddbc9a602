/*
 * Keeps the login screen state as Compose state and hands all event handling elsewhere.
 */
package be.evletor.mivb.mobile.login.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.login.state.LoginState
import be.evletor.mivb.mobile.login.ui.LoginRootOnEvent
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import analytics.AnalyticsTracker
import preference.AppPreferencesStore

class LoginViewModel(
    val validateEmail: ValidateEmail,
    val analyticsTracker: AnalyticsTracker,
    val userPreferences: AppPreferencesStore
) : ViewModel() {

    // state
    var state by mutableStateOf(LoginState())
        private set

    /**
     * Lets code that is given this ViewModel replace the whole state, even though the setter is
     * private.
     */
    fun updateState(newState: LoginState) {
        state = newState
    }

    /**
     * Builds a new LoginRootOnEvent bound to this ViewModel for every event and invokes it.
     */
    fun onEvent(event: LoginEvent) = LoginRootOnEvent(this)(event)
}
