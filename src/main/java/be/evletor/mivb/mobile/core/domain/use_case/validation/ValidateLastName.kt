package be.evletor.mivb.mobile.core.domain.use_case.validation

import be.evletor.mivb.mobile.core.domain.ValidationError
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * Last name check, same rule as the first name.
 */
class ValidateLastName {

    enum class LastNameError : ValidationError { WRONG }

    fun validate(lastName: String?): DataState<Unit> =
        if (NamePattern.matches(lastName)) Success(Unit) else ErrorState(LastNameError.WRONG)
}
