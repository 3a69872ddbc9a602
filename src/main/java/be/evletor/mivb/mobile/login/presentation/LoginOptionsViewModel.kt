/*
 * Turns taps on the login-options screen into analytics events. Both taps log a Login_Method event
 * for the Log_LoginMethod screen. They differ only in the LoginMethod value, which is Email or
 * NoAccount.
 */
package be.evletor.mivb.mobile.login.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import be.evletor.mivb.mobile.core.data.remote.Type
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch

class LoginOptionsViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    fun onEvent(event: LoginOptionsEvent) {
        // Tracking runs in viewModelScope, so a pending call is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            analyticsTracker.track(
                when (event) {
                    is EmailClicked -> AnalyticsEvent(
                        "Login_Method",
                        Type.EVENT,
                        listOf(
                            EventParam("Screenname", "Log_LoginMethod"),
                            EventParam("LoginMethod", "Email")
                        )
                    )

                    is SkipLoginClicked -> AnalyticsEvent(
                        "Login_Method",
                        Type.EVENT,
                        listOf(
                            EventParam("Screenname", "Log_LoginMethod"),
                            EventParam("LoginMethod", "NoAccount")
                        )
                    )
                }
            )
        }
    }

    /**
     * Because this class is sealed, the when above must gain a branch for each new subclass.
     */
    sealed class LoginOptionsEvent
}
