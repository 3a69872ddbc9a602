/*
 * Checks that a password holds at least one digit; null and empty both give NO_DIGIT, and invoke
 * makes the instance callable like a function.
 */
package be.evletor.mivb.mobile.core.domain.use_case.validation

import be.evletor.mivb.mobile.core.domain.ValidationError
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * "At least one digit" criterion of the password forms.
 */
class ValidatePasswordDigit {

    enum class PasswordDigitError : ValidationError { NO_DIGIT }

    /**
     * isDigit accepts any Unicode decimal digit, not only 0 to 9.
     */
    fun validate(password: String?): DataState<Unit> =
        if (password != null && password.any { it.isDigit() }) Success(Unit) else ErrorState(PasswordDigitError.NO_DIGIT)

    operator fun invoke(password: String?) = validate(password)
}
