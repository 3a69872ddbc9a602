/*
 * Turns login UI events into state changes on the LoginViewModel. Each branch reads
 * receiver.state, copies it with the changed fields and writes it back with updateState. Later
 * reads therefore see earlier writes in the same event. The button stays enabled only while the
 * password is non-empty and the email has been validated. For that reason the password branch and
 * the email-unfocus branch each recompute isButtonEnabled from the other field.
 */
package be.evletor.mivb.mobile.login.ui

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.login.presentation.LoginEvent
import be.evletor.mivb.mobile.login.presentation.LoginViewModel
import app.login.state.EmailUnfocused
import app.login.state.NeedHelpClicked
import app.login.state.OnCreate
import app.defaults.TextSpec
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import be.evletor.mivb.mobile.core.data.remote.Type
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

internal class LoginRootOnEvent(
    private val receiver: LoginViewModel,
) : (LoginEvent) -> Unit {
    override fun invoke(event: LoginEvent) {
        when (event) {
            // Prefills the email from the TEMPORARY_EMAIL preference, or an empty string when it
            // is absent. Validity and the button are left unchanged.
            OnCreate -> receiver.updateState(
                receiver.state.copy(
                    email = receiver.userPreferences.preferences.getString("TEMPORARY_EMAIL", "")
                )
            )
            is LoginEvent.EmailChanged -> receiver.updateState(receiver.state.copy(email = event.email))
            is LoginEvent.PasswordChanged -> {
                val state = receiver.state
                val password = event.password
                receiver.updateState(
                    state.copy(
                        password = password,
                        isButtonEnabled = password.isNotEmpty() && receiver.state.isEmailValid == true,
                    )
                )
            }
            EmailUnfocused -> {
                // Validation only runs once an email has been entered
                if (!receiver.state.email.isNullOrEmpty()) {
                    // Clears any old error first, so an email that now validates does not keep the
                    // previous message.
                    receiver.updateState(receiver.state.copy(emailError = null))
                    when (receiver.validateEmail.validate(receiver.state.email)) {
                        is ErrorState -> {
                            if (!receiver.state.email.isNullOrEmpty()) {
                                receiver.updateState(
                                    receiver.state.copy(
                                        emailError = TextSpec.ResourceString(R.string.Gen_IncorrectEmail),
                                        isEmailValid = false,
                                    )
                                )
                            }
                            // This copy is made from the state written just above, so the error
                            // message set there is kept.
                            receiver.updateState(receiver.state.copy(isEmailValid = false, isButtonEnabled = false))
                        }
                        is LoadingState -> Unit
                        is Success -> {
                            val state = receiver.state
                            receiver.updateState(
                                state.copy(
                                    isEmailValid = true,
                                    isButtonEnabled = !receiver.state.password.isNullOrEmpty(),
                                )
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Only records a Click_Button event with ButtonType NeedHelp; no state changes.
            NeedHelpClicked -> receiver.analyticsTracker.track(
                AnalyticsEvent(
                    "Click_Button",
                    Type.EVENT,
                    listOf(EventParam("ButtonType", "NeedHelp"))
                )
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
