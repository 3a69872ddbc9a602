/*
 * Checks that a password mixes upper and lower case letters and reports the first missing kind;
 * invoke lets an instance be called like a function.
 */
package be.evletor.mivb.mobile.core.domain.use_case.validation

import be.evletor.mivb.mobile.core.domain.ValidationError
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * "Upper and lower case" criterion of the password forms.
 */
class ValidatePasswordCase {

    enum class PasswordCaseError : ValidationError { NO_UPPER_CASE, NO_LOWER_CASE }

    fun validate(password: String?): DataState<Unit> = when {
        // Null counts as lacking upper case and upper case is checked first, so null or "abc1"
        // gives NO_UPPER_CASE and "ABC1" gives NO_LOWER_CASE.
        password == null || password.none { it.isUpperCase() } -> ErrorState(PasswordCaseError.NO_UPPER_CASE)
        password.none { it.isLowerCase() } -> ErrorState(PasswordCaseError.NO_LOWER_CASE)
        else -> Success(Unit)
    }

    operator fun invoke(password: String?) = validate(password)
}
