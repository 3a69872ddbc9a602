package be.evletor.mivb.mobile.core.domain.use_case.validation

import android.util.Patterns
import be.evletor.mivb.mobile.core.domain.ValidationError
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * E-mail field check of the login, forgot-password, sign-up and profile forms: an empty address is
 * EMPTY, one that Android's e-mail pattern refuses is INVALID.
 */
class ValidateEmail {

    enum class EmailError : ValidationError { EMPTY, INVALID }

    fun validate(email: String?): DataState<Unit> = when {
        email.isNullOrBlank() -> ErrorState(EmailError.EMPTY)
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ErrorState(EmailError.INVALID)
        else -> Success(Unit)
    }
}
