/*
 * Immutable login form state; isEmailValid is nullable, so by default it is neither true nor
 * false.
 */
package app.login.state

import app.defaults.TextSpec

data class LoginState(
    val email: String? = null,
    val emailError:TextSpec? = null,
    val password: String? = null,
    val isEmailValid: Boolean? = null,
    val isButtonEnabled: Boolean = false,
)
