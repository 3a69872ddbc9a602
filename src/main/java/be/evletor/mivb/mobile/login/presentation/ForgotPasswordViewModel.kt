/*
 * Holds the forgot-password screen state and produces one-shot reset results. Email edits are
 * validated on the spot to set the error text and the button flag. A submit starts a coroutine
 * that builds a reset request and pipes the repository's result flow into ResetResultCollector.
 * That collector writes state and sends on eventChannel, so both stay internal rather than
 * private.
 */
package be.evletor.mivb.mobile.login.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.state.ForgotPasswordState
import app.login.state.Submit
import app.defaults.TextSpec
import app.account.user.PasswordResetRequest
import account.ResetPasswordUseCase
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import user.model.ErrorState
import user.model.Success

class ForgotPasswordViewModel(
    private val validateEmail: ValidateEmail,
    private val resetPassword: ResetPasswordUseCase
) : ViewModel() {

    // state
    var state by mutableStateOf(ForgotPasswordState())
        internal set

    // events
    internal val eventChannel = Channel<ResetResult>()
    /**
     * receiveAsFlow hands each result to a single collector, so a result is consumed once and not
     * replayed.
     */
    val events = eventChannel.receiveAsFlow()

    fun onEvent(event: ForgotPasswordEvent) {
        when (event) {
            is ForgotPasswordEvent.EmailChanged -> {
                state = state.copy(email = event.email)
                // A null or empty email keeps the previous error text and button state as they
                // were.
                if (!state.email.isNullOrEmpty()) {
                    state = state.copy(emailError = null)
                    val emailResult = validateEmail.validate(state.email)
                    if (emailResult is ErrorState) {
                        if (!state.email.isNullOrEmpty()) {
                            state = state.copy(emailError = TextSpec.ResourceString(R.string.Gen_IncorrectEmail))
                        }
                        state = state.copy(isButtonEnabled = false)
                        return
                    }
                    if (emailResult is Success) {
                        state = state.copy(isButtonEnabled = true)
                        return
                    }
                }
            }

            Submit -> {
                viewModelScope.launch {
                    // A null email makes submit a no-op.
                    state.email?.let { email ->
                        val applicationLanguage = resetPassword.sharedPreferencesUtil.getApplicationLanguage().uppercase()
                        val request = PasswordResetRequest(email = email, language = applicationLanguage)
                        val userResetUseCase = resetPassword.userRepository
                        userResetUseCase.resetPassword(request).collect(ResetResultCollector(this@ForgotPasswordViewModel))
                    }
                }
            }
        }
    }

    /**
     * Result type sent on events, implemented by ResetSuccess and ResetFailure.
     */
    sealed class ResetResult
}
