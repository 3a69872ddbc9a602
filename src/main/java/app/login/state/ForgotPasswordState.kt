/*
 * Immutable forgot-password screen state; the defaults mean no email, no error, a disabled button
 * and no loading.
 */
package app.login.state

import app.defaults.TextSpec

data class ForgotPasswordState(
    val email: String? = null,
    val emailError: TextSpec? = null,
    val isButtonEnabled: Boolean = false,
    val isLoading: Boolean = false
)
