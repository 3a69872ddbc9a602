/*
 * Runs the user account actions for the UI: fetching the user, email/password and social login,
 * registration, logout and email confirmation. Each action runs in a viewModelScope coroutine over
 * a repository or use case flow. Both login paths in onEvent end in loginResult, which stores the
 * result, sends a LoginCompleted event and clears the loading flag. Registration reads socialId
 * and facebookToken from the SavedStateHandle, so those keys must be set before a Register event
 * for a social sign-up.
 */
package be.evletor.mivb.mobile.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.SocialLoginUseCase
import domain.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LoginCompleted
import navigation.RegistrationCompleted
import ui.RegisterEvent
import ui.RegisterState
import usecase.LoginUseCase
import usecase.RegisterUseCase

class UserViewModel(
    private val repository: UserRepository,
    private val registerUseCase: RegisterUseCase,
    private val loginUseCase: LoginUseCase,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val loggedOut = MutableLiveData<Boolean>()

    /**
     * Compose observes this state; only this class replaces it, copying it with isLoading = false
     * when a login or registration completes.
     */
    var state by mutableStateOf(RegisterState())
        private set

    /**
     * A default Channel has no buffer, so send suspends until a collector receives; the sends
     * therefore run in their own launched coroutines.
     */
    val registrationEvents = Channel<RegistrationCompleted>()

    val loginEvents = Channel<LoginCompleted>()

    /**
     * onFetched runs once for every value the user flow emits, until the flow completes or the
     * ViewModel is cleared.
     */
    fun fetchUser(onFetched: () -> Unit) {
        viewModelScope.launch {
            repository.getUser().collect {
                onFetched()
            }
        }
    }

    /**
     * Waits for repository.login, then returns; the event and state update wait in a separate
     * coroutine for a loginEvents receiver.
     */
    suspend fun loginResult(result: LoginResult) {
        repository.login(result)
        viewModelScope.launch {
            loginEvents.send(LoginCompleted)
            state = state.copy(isLoading = false)
        }
    }

    fun logout() {
        viewModelScope.launch {
            repository.logout()
            loggedOut.value = false
        }
    }

    fun onEvent(event: RegisterEvent) {
        when (event) {
            is RegisterEvent.Register -> viewModelScope.launch {
                // Read as CharSequence for the emptiness check; the same key is read again as
                // String for the use case.
                val socialId = savedStateHandle.get<CharSequence>("socialId")
                // A social id in the saved state means the registration continues a Facebook sign-in
                val authType = if (socialId.isNullOrEmpty()) "STIB_MIVB" else "FACEBOOK_JWT"
                val password = event.password
                val facebookToken = savedStateHandle.get<String>("facebookToken")
                registerUseCase(
                    event.firstName,
                    event.lastName,
                    event.email,
                    event.birthDate,
                    password,
                    facebookToken,
                    savedStateHandle.get<String>("socialId"),
                    authType
                ).collect {
                    // Each value the registration flow emits sends its own RegistrationCompleted.
                    viewModelScope.launch {
                        registrationEvents.send(RegistrationCompleted)
                        state = state.copy(isLoading = false)
                    }
                }
            }

            is RegisterEvent.Login -> viewModelScope.launch {
                // Every login result emitted is passed to loginResult in turn.
                loginUseCase(event.email, event.password).collect {
                    loginResult(it)
                }
            }

            is RegisterEvent.SocialLogin -> viewModelScope.launch {
                socialLoginUseCase(event.context).collect {
                    loginResult(it)
                }
            }

            else -> Unit
        }
    }

    fun sendEmailConfirmation() {
        viewModelScope.launch {
            // Collecting only drives the flow; its emitted values are discarded.
            repository.sendEmailConfirmation().collect {
            }
        }
    }
}
