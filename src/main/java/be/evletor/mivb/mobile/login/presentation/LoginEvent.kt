/*
 * Input events for the login screen, carrying the edited email or password.
 */
package be.evletor.mivb.mobile.login.presentation

abstract class LoginEvent {
    data class EmailChanged(val email: String) : LoginEvent()
    data class PasswordChanged(val password: String) : LoginEvent()
}
