package signup

import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import validation.ValidatePassword

/**
 * The field checks of the sign-up steps.
 */
class SignupValidator(
    val validateFirstName: ValidateFirstName = ValidateFirstName(),
    val validateLastName: ValidateLastName = ValidateLastName(),
    val validateEmail: ValidateEmail = ValidateEmail(),
    val validatePassword: ValidatePassword = ValidatePassword(),
)
