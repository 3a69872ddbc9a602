/*
 * Immutable snapshot of the sign-up form: field input, per-field error texts and password rule
 * flags. A null error means that field currently has none.
 */
package signup

import app.defaults.TextSpec
import java.time.LocalDate

/**
 * birthDate defaults to thirteen years before today, evaluated each time an instance is built
 * without one.
 */
data class SignupState(
    val firstName: String = "",
    val firstNameError: TextSpec? = null,
    val lastName: String = "",
    val lastNameError: TextSpec? = null,
    val birthDate: LocalDate = LocalDate.now().minusYears(13),
    val email: String? = null,
    val emailError: TextSpec? = null,
    val password: String? = null,
    val isButtonEnabled: Boolean = false,
    val isPasswordLengthValid: Boolean = false,
    val isPasswordCaseValid: Boolean = false,
    val isPasswordDigitValid: Boolean = false,
)
