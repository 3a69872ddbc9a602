/*
 * Validates first-name and last-name edits and keeps the outcome in one Compose-observed
 * EditIdentityState. Each name event runs its validator, then writes the new name with either a
 * cleared error and an enabled button, or a resource-string error and a disabled button. A
 * LoadingState result changes nothing, so in that case the typed name is not stored either.
 * ClearErrors only drops the error texts.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityEvent.ClearErrors
import app.payment.events.EditIdentityState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success
import app.defaults.TextSpec

class EditIdentityViewModel(
    private val firstNameValidator: ValidateFirstName,
    private val lastNameValidator: ValidateLastName,
) : ViewModel() {

    /**
     * Kept private: outside code reads it through uiState and changes it only through onEvent.
     */
    private val state: MutableState<EditIdentityState> = mutableStateOf(EditIdentityState())

    /**
     * Each handler copies from this current snapshot, so fields that the event does not touch keep
     * their values.
     */
    val uiState: EditIdentityState
        get() {
            return state.value
        }

    fun onEvent(event: EditIdentityEvent) {
        when (event) {
            is EditIdentityEvent.FirstNameChanged -> {
                val firstName = event.firstName
                // Only the type of the result is checked; any data it carries is ignored.
                when (firstNameValidator.validate(firstName)) {
                    is LoadingState -> {
                        /** Nothing to do **/
                    }

                    is Success -> {
                        // buttonEnabled reflects only the field that changed last, so a valid first name
                        // sets it true while a last-name error is still shown.
                        state.value = uiState.copy(
                            firstName = firstName,
                            firstNameError = null, buttonEnabled = true
                        )
                    }

                    is ErrorState -> {
                        // The rejected name is still stored next to the error, so the state keeps
                        // what was typed.
                        state.value = uiState.copy(
                            firstName = firstName,
                            firstNameError = TextSpec.ResourceString(R.string.Set_Settings_MyProfile_TextField_FirstName_Error),
                            buttonEnabled = false
                        )
                    }
                }
            }

            is EditIdentityEvent.LastNameChanged -> {
                val lastName = event.lastName
                // Works like the first-name branch, with its own fields and error string. For
                // example, a failing last name entered after a valid first name leaves
                // buttonEnabled false.
                when (lastNameValidator.validate(lastName)) {
                    is LoadingState -> {
                        /** Nothing to do **/
                    }

                    is Success -> {
                        state.value =
                            uiState.copy(
                                lastName = lastName, lastNameError = null, buttonEnabled = true
                            )
                    }

                    is ErrorState -> {
                        state.value = uiState.copy(
                            lastName = lastName,
                            lastNameError = TextSpec.ResourceString(R.string.Set_Settings_MyProfile_TextField_Name_Error),
                            buttonEnabled = false
                        )
                    }
                }
            }

            // Clears both error messages but leaves the names and buttonEnabled as they were.
            ClearErrors -> {
                state.value = uiState.copy(firstNameError = null, lastNameError = null)
            }
        }
    }
}
