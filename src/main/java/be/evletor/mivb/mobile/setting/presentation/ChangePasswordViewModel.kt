/*
 * Holds the change-password form state and turns edits into validation flags and a submit result.
 * Each PasswordEvent replaces an immutable ChangePasswordState through setState and recomputes
 * isButtonEnabled from four flags. The submit branch runs the change-password use case in
 * viewModelScope and reports outcomes as one-off events through a Channel exposed as uiState.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordLength
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success
import app.defaults.TextSpec
import be.evletor.mivb.mobile.setting.presentation.LoadingState as PasswordChanged
import profile.ChangePasswordUseCase
import validation.ValidatePassword

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val validatePassword: ValidatePassword,
    private val updatePassword: ChangePasswordUseCase,
) : ViewModel() {

    /**
     * Compose snapshot state: every setState swaps in a new copy, and composables reading
     * getState() recompose.
     */
    private val state = mutableStateOf(ChangePasswordState())

    fun getState(): ChangePasswordState {
        return state.value
    }

    fun setState(newState: ChangePasswordState) {
        state.value = newState
    }

    /**
     * Default capacity is rendezvous, so send suspends until a collector receives; receiveAsFlow
     * gives each event to exactly one collector.
     */
    private val events       = Channel<Event>()
    val uiState              = events.receiveAsFlow()

    fun onEvent(event: PasswordEvent) {
        when (event) {
            is PasswordEvent.CurrentPasswordChanged -> {
                // The text is stored first because the validation and button rule below read it
                // back through getState().
                setState(getState().copy(currentPassword = event.currentPassword))

                // validate current password
                when (val lengthCurrentPasswordValidation = validatePassword.length(getState().currentPassword)) {
                    is ErrorState -> {
                        // Only the EMPTY length error marks the field empty; any other length
                        // error still counts as non-empty, so the current password is not held to
                        // the new-password rules.
                        if (lengthCurrentPasswordValidation.error == ValidatePasswordLength.PasswordLengthError.EMPTY) setState(getState().copy(isCurrentPasswordEmpty = true)) else setState(getState().copy(isCurrentPasswordEmpty = false))
                    }
                    is LoadingState -> {
                        setState(getState().copy(isCurrentPasswordEmpty = false))
                    }
                    is Success -> {
                        setState(getState().copy(isCurrentPasswordEmpty = false))
                    }
                }

                // All four flags must hold: for example, a non-empty current password with a new
                // password that passes length and case but fails the digit check leaves the button
                // disabled.
                setState(getState().copy(isButtonEnabled = !(getState().isCurrentPasswordEmpty) && getState().isLengthValid && getState().isCaseValid && getState().isDigitValid))
            }

            is PasswordEvent.NewPasswordChanged -> {
                setState(getState().copy(newPassword = event.newPassword))

                // validate new password
                when (val lengthValidation = validatePassword.length(getState().newPassword)) {
                    is ErrorState -> {
                        // Each check writes only its own flag; a LoadingState result keeps the
                        // flag from the previous edit.
                        setState(getState().copy(isLengthValid = false))
                    }
                    is LoadingState -> {}
                    is Success -> {
                        setState(getState().copy(isLengthValid = true))
                    }
                }

                // Case and digit checks run even when length fails, so each flag tracks the
                // current text on its own.
                when (val caseValidation = validatePassword.case(getState().newPassword)) {
                    is ErrorState ->{
                        setState(getState().copy(isCaseValid = false))
                    }

                    is LoadingState -> {}
                    is Success -> {
                        setState(getState().copy(isCaseValid = true))
                    }
                }

                when (val digitValidation = validatePassword.digit(getState().newPassword)) {
                    is ErrorState ->{
                        setState(getState().copy(isDigitValid = false))
                    }

                    is LoadingState -> {}
                    is Success -> {
                        setState(getState().copy(isDigitValid = true))
                    }
                }


                // Computed after all three checks; a flag for a field never edited keeps
                // ChangePasswordState's default.
                setState(getState().copy(isButtonEnabled = !(getState().isCurrentPasswordEmpty) && getState().isLengthValid && getState().isCaseValid && getState().isDigitValid))
            }

            Dismissed -> {
                // Each call starts a new collection of the use case's flow in viewModelScope,
                // which is cancelled when the view model is cleared.
                updatePassword(getState().currentPassword, getState().newPassword).onEach {
                    when (it) {
                        is ErrorState -> {
                            // Only PROFILE_NOT_UPDATED sets an inline error on the
                            // current-password field; any other error only returns the screen to
                            // idle.
                            if (it.error == DataError.Network.PROFILE_NOT_UPDATED) {
                                // send suspends until the effect collector receives it, so the
                                // field error below is set only after delivery.
                                events.send(IdleState)
                                setState(getState().copy(currentPasswordError = TextSpec.ResourceString(R.string.Set_Settings_ChangePassword_TextField_Password_Error)))
                            } else {
                                events.send(IdleState)
                            }
                        }
                        is LoadingState -> {}
                        is Success -> {
                            // PasswordChanged is an import alias for this package's LoadingState,
                            // sent as the success event.
                            events.send(PasswordChanged)
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    sealed class Event {

    }
}
