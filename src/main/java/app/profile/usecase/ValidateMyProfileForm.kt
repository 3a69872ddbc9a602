/*
 * Bundles the first-name, last-name and e-mail validators into one value; as a data class it gets
 * equals, copy and component functions.
 */
package app.profile.usecase

import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName

data class ValidateMyProfileForm(
    val validateFirstName: ValidateFirstName,
    val validateLastName: ValidateLastName,
    val validateEmail: ValidateEmail,
)
