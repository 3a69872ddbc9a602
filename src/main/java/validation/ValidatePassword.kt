package validation

import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordCase
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordDigit
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordLength

/**
 * The three password criteria shown by the sign-up and change-password forms.
 */
class ValidatePassword(
    val length: ValidatePasswordLength = ValidatePasswordLength(),
    val case: ValidatePasswordCase = ValidatePasswordCase(),
    val digit: ValidatePasswordDigit = ValidatePasswordDigit(),
)
