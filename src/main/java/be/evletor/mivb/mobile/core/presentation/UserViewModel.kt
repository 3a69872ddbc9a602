package be.evletor.mivb.mobile.core.presentation

import account.DeleteAccountUseCase
import activity.FacebookActivityContext
import account.GetUserUseCase
import account.IsLoggedInUseCase
import kotlinx.coroutines.flow.onEach
import account.LogoutUseCase
import account.ObserveUserUseCase
import account.RefreshUserUseCase
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account.DeleteAccount
import app.account.LogOut
import app.account.OnBoardingSeen
import app.account.SendEmailConfirmationClicked
import app.account.UserState
import app.defaults.TextSpec
import analytics.AnalyticsTracker
import be.evletor.mivb.mobile.newsletter.domain.use_case.ShouldShowNewsLetterModalUseCase
import domain.UserRepository
import com.facebook.CallbackManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import newsletter.NewsletterSettings
import preference.AppPreferencesStore
import signup.UserNameUseCase
import user.model.User

/**
 * The account shared by the screens (scoped to the activity): sign-up, e-mail and Facebook login,
 * profile fetch, e-mail confirmation mail, newsletter choice, logout and account deletion. Each job
 * runs one of the *Action classes beside this file in viewModelScope.
 */
class UserViewModel(
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val getUserUseCase: GetUserUseCase,
    val logoutUseCase: LogoutUseCase,
    val refreshUserUseCase: RefreshUserUseCase,
    val userNameUseCase: UserNameUseCase,
    val deleteAccountUseCase: DeleteAccountUseCase,
    val observeUserUseCase: ObserveUserUseCase,
    val newsletterSettings: NewsletterSettings,
    val shouldShowNewsLetterModalUseCase: ShouldShowNewsLetterModalUseCase,
    val isLoggedInUseCase: IsLoggedInUseCase,
    val sharedPreferencesUtil: AppPreferencesStore,
) : ViewModel() {

    var state by mutableStateOf(UserState())

    /** Sign-up outcomes: UserLoadedState or ErrorReceived. */
    val events = Channel<Event>()
    val signupEvents = events.receiveAsFlow()

    /** Login outcomes: UserSuccessState or ShowErrorMessage. */
    val effects = Channel<Effect>()
    val loginEvents = effects.receiveAsFlow()

    val isConfirmed = MutableLiveData<Boolean>()
    val snackBarContentType = MutableLiveData<SnackBarContentType?>()
    val loggedOut = MutableLiveData<Boolean>()

    /** Whether an account is signed in on this device, updated on login and logout. */
    val isLoggedIn: LiveData<Boolean> = isLoggedInUseCase().onEach { state = state.copy(isLoggedIn = it) }.asLiveData()

    fun dispatch(event: LoginSignupEvent) = onEvent(event)

    /** Drops the modal on display (the e-mail confirmation left with back). */
    fun reset() {
        state.displayModal.value = null
    }

    fun onEvent(event: LoginSignupEvent) {
        viewModelScope.launch {
            when (event) {
                is LoginSignupEvent.Login -> LoginAction(this@UserViewModel, event)(this)
                is LoginSignupEvent.Signup -> SignupAction(this@UserViewModel, event)(this)
                is LoginSignupEvent.LoginWithFacebook -> FacebookLoginAction(this@UserViewModel, event)(this)
                is LoginSignupEvent.SaveNewsLetterSeen -> SetNewsletterAction(this@UserViewModel, event)(this)
                is LoginSignupEvent.UserNameChanged -> state.user?.let { user ->
                    SaveUserAction(this@UserViewModel, user.copy(firstName = event.firstName, lastName = event.lastName))(this)
                }
                is UserEvent.FacebookLoginRequested -> FacebookLoginAction(
                    this@UserViewModel,
                    LoginSignupEvent.LoginWithFacebook(FacebookActivityContext(null, event.owner, CallbackManager.Factory.create()))
                )(this)
                is UserEvent.UpdateIdentity -> state.user?.let { user ->
                    SaveUserAction(this@UserViewModel, user.copy(firstName = event.firstName, lastName = event.lastName, birthDate = event.birthDate))(this)
                }
                LogOut, UserEvent.Logout -> logout()
                DeleteAccount -> deleteAccount()
                SendEmailConfirmationClicked -> sendEmailConfirmation()
                OnBoardingSeen -> sharedPreferencesUtil.preferences.edit().putBoolean("ON_BOARDING_SEEN", true).apply()
                else -> Unit
            }
        }
    }

    /** Fetches the profile of the stored account; onResult(false) when it failed or the confirmation modal is shown.
     * Without an account nothing is fetched (MainActivity's handler 0 refreshes only a signed-in user): a signed-out
     * fetch fails and UserRepositoryImpl.getUser would reset the terms and the launch tab. */
    fun refreshUser(onResult: (Boolean) -> Unit, isNewUser: Boolean) {
        if (!sharedPreferencesUtil.hasAccount()) return
        viewModelScope.launch { FetchUserAction(this@UserViewModel, onResult, isNewUser)(this) }
    }

    fun sendEmailConfirmation() {
        viewModelScope.launch { SendEmailConfirmationAction(this@UserViewModel)(this) }
    }

    fun logout() {
        viewModelScope.launch {
            LogoutAction(this@UserViewModel)(this)
            state = UserState()
            loggedOut.value = true
        }
    }

    fun deleteAccount() {
        viewModelScope.launch { DeleteAccountAction(this@UserViewModel)(this) }
    }

    /** The newsletter modal is offered once to a confirmed user who has not accepted it. */
    suspend fun shouldShowNewsletterModal(user: User): Boolean = shouldShowNewsLetterModalUseCase(user)

    abstract class Event {
        data class ErrorReceived(val error: Any?) : Event()
    }

    abstract class Effect {
        data class ShowErrorMessage(val message: TextSpec) : Effect()
    }

    enum class SnackBarContentType { EMAIL_RESENT, ALREADY_CONFIRMED_ACCOUNT, ERROR }
}
