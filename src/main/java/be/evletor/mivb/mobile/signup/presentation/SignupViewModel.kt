/*
 * Holds the form state for a four-step paged signup flow and answers each handled SignupEvent with
 * a new SignupState copy. Field edits run the injected validators, store error texts and recompute
 * isButtonEnabled. Page changes re-run the check for one step in validateStep. Move events go
 * through a channel that the screen collects as navigationEvents, and a forward move carries the
 * current state. The first name, last name and email start from the SavedStateHandle.
 */
package be.evletor.mivb.mobile.signup.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.defaults.TextSpec
import app.util.datetime.toLocalDate2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import signup.SignupState
import signup.SignupValidator
import signup.SubmitAction
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

class SignupViewModel(
    private val signupValidator: SignupValidator,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Reassigning this Compose state lets readers observe each copy. A missing saved key gives an
     * empty string.
     */
    var state: SignupState by mutableStateOf(
        SignupState(
            firstName = savedStateHandle.get<String>("firstName") ?: "",
            lastName = savedStateHandle.get<String>("lastName") ?: "",
            email = savedStateHandle.get<String>("email") ?: ""
        )
    )
        private set

    /**
     * A Channel built without a capacity has no buffer, so each send waits in viewModelScope until
     * a collector receives it. receiveAsFlow hands each event to a single collector.
     */
    private val navigationChannel = Channel<NavigationEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * Next carries the state as it was when the move was made. The backward case is the Previous
     * object.
     */
    sealed class NavigationEvent {
        data class Next(val state: SignupState) : NavigationEvent()
    }

    /**
     * Reads the error fields and password flags that the event handlers wrote, so it gives a
     * current answer only after those handlers have run for the same input.
     */
    fun validateStep(step: SignupStep) {
        val isValid = when (step) {
            SignupStep.NAME -> state.lastName.isNotEmpty() && state.firstName.isNotEmpty() &&
                    state.firstNameError == null && state.lastNameError == null
            SignupStep.BIRTHDATE -> true // no validate required
            SignupStep.EMAIL -> !state.email.isNullOrEmpty() && state.emailError == null
            // All three password rule flags set by PasswordChanged must be true.
            SignupStep.PASSWORD -> !state.password.isNullOrEmpty() && state.isPasswordLengthValid &&
                    state.isPasswordCaseValid && state.isPasswordDigitValid

        }
        state = state.copy(isButtonEnabled = isValid)
    }

    fun onEvent(event: SignupEvent) {
        when (event) {
            is SignupEvent.FirstNameChanged -> {
                state = state.copy(firstName = event.firstName)
                // Both names are rechecked, because an edit to either one can change the button
                // state.
                validateNames()
            }
            is SignupEvent.LastNameChanged -> {
                state = state.copy(lastName = event.lastName)
                validateNames()
            }
            is SignupEvent.BirthDateChanged -> {
                val date = event.birthDate.toLocalDate2()
                // A missing date falls back to thirteen years before today, and the button is then
                // always enabled for this step.
                state = state.copy(birthDate = date ?: LocalDate.now().minusYears(13))
                state = state.copy(isButtonEnabled = true)
            }
            is SignupEvent.EmailChanged -> {
                state = state.copy(email = event.email)
                // The old error is cleared first, so an address that is now valid or empty shows
                // no stale message.
                state = state.copy(emailError = null)
                when (signupValidator.validateEmail.validate(state.email)) {
                    is ErrorState -> {
                        // An empty address fails without showing error text, so the field stays
                        // clean while the button stays off.
                        if (!state.email.isNullOrEmpty())
                            state = state.copy(emailError = TextSpec.ResourceString(R.string.Gen_IncorrectEmail))
                        state = state.copy(isButtonEnabled = false)
                    }
                    is LoadingState -> {}
                    is Success -> state = state.copy(isButtonEnabled = true)
                }
            }
            is SignupEvent.PasswordChanged -> {
                state = state.copy(password = event.password)
                // Each check sets only its own flag, and a LoadingState result leaves that flag as
                // it was.
                state.password?.let { password ->
                    when (signupValidator.validatePassword.length.validate(password)) {
                        is ErrorState -> state = state.copy(isPasswordLengthValid = false)
                        is LoadingState -> {}
                        is Success -> state = state.copy(isPasswordLengthValid = true)
                    }
                    when (signupValidator.validatePassword.case.validate(password)) {
                        is ErrorState -> state = state.copy(isPasswordCaseValid = false)
                        is LoadingState -> {}
                        is Success -> state = state.copy(isPasswordCaseValid = true)
                    }
                    when (signupValidator.validatePassword.digit.validate(password)) {
                        is ErrorState -> state = state.copy(isPasswordDigitValid = false)
                        is LoadingState -> {}
                        is Success -> state = state.copy(isPasswordDigitValid = true)
                    }
                    // This mirrors the PASSWORD rule in validateStep so the button follows every
                    // keystroke.
                    state = state.copy(
                        isButtonEnabled =
                        password.isNotEmpty() && state.isPasswordLengthValid && state.isPasswordCaseValid && state.isPasswordDigitValid
                    )
                }
            }
            is SignupEvent.PageChanged -> {
                // For example, page 2 checks EMAIL, and 7 or -1 checks PASSWORD.
                val step = when (event.page) {
                    0 -> SignupStep.NAME
                    1 -> SignupStep.BIRTHDATE
                    2 -> SignupStep.EMAIL
                    3 -> SignupStep.PASSWORD
                    else -> SignupStep.PASSWORD
                }
                validateStep(step)
            }
            SubmitAction -> viewModelScope.launch {
            }

            is SignupEvent.Move -> {
                viewModelScope.launch {
                    // FORWARD sends Next with the current state, and any other direction sends
                    // Previous.
                    val event = if (event.direction == SignupDirection.FORWARD) {
                        NavigationEvent.Next(state)
                    } else Previous
                    navigationChannel.send(event)
                }

            }
        }

    }

    /**
     * Validates the first name and then the last name. Error text is shown only for fields that
     * are not empty, so a blank field disables the button without a message.
     */
    private fun validateNames() {
        // The errors are cleared first so that a name fixed since the last edit loses its message.
        state = state.copy(firstNameError = null, lastNameError = null)
        signupValidator.validateFirstName
        arrayOf(
            signupValidator.validateFirstName.validate(state.firstName),
            signupValidator.validateLastName.validate(state.lastName)
        ).forEach { result ->
            when (result) {
                is ErrorState -> {
                    // Suppose the first name fails and the last name passes. The button is set to
                    // false here, and then validateStep(NAME) finds the first name empty or
                    // carrying an error, so the button stays false.
                    state = state.copy(isButtonEnabled = false)
                    // The error value shows which validator failed. Any other error value only
                    // disables the button.
                    when (result.error) {
                        ValidateFirstName.FirstNameError.WRONG ->
                            if (state.firstName.isNotEmpty())
                                state = state.copy(firstNameError = TextSpec.ResourceString(R.string.Set_Settings_MyProfile_TextField_FirstName_Error))
                        ValidateLastName.LastNameError.WRONG ->
                            if (state.lastName.isNotEmpty())
                                state = state.copy(lastNameError = TextSpec.ResourceString(R.string.Set_Settings_MyProfile_TextField_Name_Error))
                        else -> Unit
                    }
                }
                is LoadingState -> {}
                is Success -> validateStep(SignupStep.NAME)
            }
        }
    }
}
