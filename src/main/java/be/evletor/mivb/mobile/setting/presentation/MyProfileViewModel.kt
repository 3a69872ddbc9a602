/*
 * Holds the editable profile form for the settings screen. It loads the user once at start,
 * applies each ProfileEvent to a Compose state object and re-validates names and e-mail after
 * edits. The UI reads state and sends events to onEvent, while validateForm sets per-field error
 * texts and decides whether the confirm button is enabled. Submit sends the current names, birth
 * date and new e-mail through updateProfile, and eventFlow carries Fail messages to the screen.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import app.defaults.TextSpec
import app.profile.usecase.UserRepositoryAccess
import app.profile.usecase.UserRepositoryConsumer
import app.profile.usecase.ValidateMyProfileForm
import account.GetUserUseCase
import account.UpdateProfileUseCase
import app.util.datetime.toLocalDate2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import dagger.hilt.android.lifecycle.HiltViewModel
import analytics.AnalyticsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success
import user.model.User
import java.time.LocalDate
import javax.inject.Inject

@HiltViewModel
class MyProfileViewModel @Inject constructor(
  val validateMyProfileForm: ValidateMyProfileForm,
  val getUser: GetUserUseCase,
  val updateProfile: UpdateProfileUseCase,
  val updateEmail: UserRepositoryConsumer,
  val logIn: UserRepositoryAccess,
  val analyticsTracker: AnalyticsTracker
) : ViewModel() {

  private val mutableState = mutableStateOf(MyProfileState())
  val state: State<MyProfileState> = mutableState
  /**
   * The channel has default capacity, so a send waits until a collector of eventFlow takes the
   * message; receiveAsFlow hands each message to one collector only.
   */
  val eventChannel = Channel<UiMessage>()
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiMessage {
        data class Fail(val message: TextSpec) : UiMessage()
    }

    init {
        viewModelScope.launch {
            // Applies the loaded profile; a missing birth date falls back to today and both e-mail
            // fields start out equal, so no change is pending. Loading and errors leave the state.
            getUser().collect { result ->
                if (result is Success) {
                    val profile = result.data
                    mutableState.value = state.value.copy(
                        firstName = profile.firstName.orEmpty(),
                        lastName = profile.lastName.orEmpty(),
                        birthDate = profile.birthDate ?: LocalDate.now(),
                        oldEmail = profile.email.orEmpty(),
                        newEmail = profile.email.orEmpty(),
                        emailError = null,
                        isUserConfirmed = profile.isConfirmed,
                        isSocialUser = profile.usedSocialAccount,
                    )
                }
            }
        }
    }

    /**
     * Name and e-mail edits store the value first and then validate, so the checks see the new
     * text and an invalid entry disables the button at once.
     */
    fun onEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.FirstNameChanged -> {
                mutableState.value = state.value.copy(
                    firstName = event.firstName
                )
                validateForm()
            }
            is ProfileEvent.LastNameChanged -> {
                mutableState.value = state.value.copy(
                    lastName = event.lastName
                )
                validateForm()
            }
            is ProfileEvent.BirthDateChanged -> {
                // A birth date that toLocalDate2 cannot turn into a date becomes today. Validation
                // runs only if the date differs from the stored one, and it runs before the date
                // is stored; validateForm does not read birthDate, so this only refreshes the
                // errors and the button.
                if(mutableState.value.birthDate != event.birthDate.toLocalDate2() ?: LocalDate.now()){
                    validateForm()
                }
                mutableState.value = state.value.copy(
                    birthDate = event.birthDate.toLocalDate2() ?: LocalDate.now()
                )
            }

            is ProfileEvent.EmailChanged -> {
                mutableState.value = state.value.copy(
                    newEmail = event.email
                )
                validateForm()
            }
            is ProfileEvent.PasswordChanged -> {
                // The password is only kept in state: it is not validated here and is not part of
                // the User sent on Submit.
                mutableState.value = state.value.copy(
                    password = event.password
                )
            }
            // The form is checked again before the password prompt.
            is ProfileEvent.ValidateClicked -> validateForm()
            // Sends newEmail, not oldEmail, as the user's e-mail; the result is collected in
            // viewModelScope, so collection stops when the view model is cleared.
            Submit -> {
                viewModelScope.launch {
                    updateProfile(
                        User(
                            firstName = state.value.firstName,
                            lastName = state.value.lastName,
                            birthDate = state.value.birthDate,
                            email = state.value.newEmail,
                        )
                    ).collect(ChangePasswordEffectCollector(this@MyProfileViewModel))
                }
            }
            // Only records an analytics click event; the state is not changed.
            NeedHelpClicked -> analyticsTracker.track(
                AnalyticsEvent(
                    "Click_Button",
                    Type.EVENT,
                    listOf(EventParam("ButtonType", "NeedHelp"))
                )
            )
        }
    }

    /**
     * Clearing all three errors first means a field that is now valid loses its old message,
     * because the loop below only sets errors and never clears them.
     */
    private fun validateForm() {
        mutableState.value = state.value.copy(
            firstNameError = null,
            lastNameError = null,
            emailError = null,
        )

        val firstNameResult = validateMyProfileForm.validateFirstName.validate(state.value.firstName)
        val lastNameResult = validateMyProfileForm.validateLastName.validate(state.value.lastName)

        val emailResult = validateMyProfileForm.validateEmail.validate(state.value.newEmail)

        val hasError = listOf(
            firstNameResult,
            lastNameResult,
            emailResult,
        )

        // Loading and Success results add no error text, but they still count for the button
        // below.
        hasError.forEach {
            when(it) {
                is LoadingState -> {
                }
                is Success -> {
                }
                is ErrorState -> {
                    // Errors are written onto the current state object instead of through copy,
                    // and the final copy below carries them into the new value. Error values not
                    // matched here set no text but still disable the button.
                    when(it.error){
                        ValidateFirstName.FirstNameError.WRONG ->
                            mutableState.value.firstNameError =
                                TextSpec.ResourceString(R.string.Set_Settings_MyProfile_TextField_FirstName_Error)

                        ValidateLastName.LastNameError.WRONG ->
                            mutableState.value.lastNameError =
                                TextSpec.ResourceString(R.string.Set_Settings_MyProfile_TextField_Name_Error)

                        is ValidateEmail.EmailError ->
                            mutableState.value.emailError =
                                TextSpec.ResourceString(R.string.Gen_IncorrectEmail)
                        else -> Unit
                    }
                }
            }

        }
        // The button is enabled only when all three results are Success. For example, a valid last
        // name and e-mail with a wrong first name leave firstNameError set and isButtonEnabled
        // false.
        mutableState.value = state.value.copy(
            isButtonEnabled = hasError.all {it is Success}
        )
    }



}
