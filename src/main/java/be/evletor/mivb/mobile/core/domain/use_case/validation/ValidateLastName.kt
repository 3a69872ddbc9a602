package be.evletor.mivb.mobile.core.domain.use_case.validation

import user.model.ErrorState
import user.model.Success

/**
 * Last name check, same rule as the first name.
 */
class ValidateLastName {

    enum class LastNameError { WRONG }

    fun validate(lastName: String?) =
        if (NamePattern.matches(lastName)) Success(Unit) else ErrorState(LastNameError.WRONG)
}
