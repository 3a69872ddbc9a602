package be.evletor.mivb.mobile.core.domain.use_case.validation

import be.evletor.mivb.mobile.core.domain.ValidationError
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * First name check: letters with inner spaces, hyphens, apostrophes or dots, at most 36
 * characters. An empty name is WRONG too; the forms show no message for it.
 */
class ValidateFirstName {

    enum class FirstNameError : ValidationError { WRONG }

    fun validate(firstName: String?): DataState<Unit> =
        if (NamePattern.matches(firstName)) Success(Unit) else ErrorState(FirstNameError.WRONG)
}

internal object NamePattern {
    private val regex = Regex("^\\p{L}[\\p{L}\\p{M} '.-]{0,35}$")

    fun matches(name: String?) = name != null && regex.matches(name)
}
