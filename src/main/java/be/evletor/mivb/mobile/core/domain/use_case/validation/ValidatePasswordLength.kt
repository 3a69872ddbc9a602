/*
 * Checks a password's minimum length of MIN_LENGTH characters, telling an empty or null password
 * apart from one that is merely too short.
 */
package be.evletor.mivb.mobile.core.domain.use_case.validation

import be.evletor.mivb.mobile.core.domain.ValidationError
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * "8 characters" criterion of the password forms.
 */
class ValidatePasswordLength {

    enum class PasswordLengthError : ValidationError { EMPTY, TOO_SHORT }

    fun validate(password: String?): DataState<Unit> = when {
        // Null or "" gives EMPTY, "abc" gives TOO_SHORT, and "abcdefgh" (8 characters) passes.
        password.isNullOrEmpty() -> ErrorState(PasswordLengthError.EMPTY)
        // length counts UTF-16 chars, so a character outside the BMP counts as two.
        password.length < MIN_LENGTH -> ErrorState(PasswordLengthError.TOO_SHORT)
        else -> Success(Unit)
    }

    operator fun invoke(password: String?) = validate(password)

    companion object {
        const val MIN_LENGTH = 8
    }
}
