/*
 * Holds first and last name, each with a nullable error; the button starts enabled.
 */
package app.payment.events

import app.defaults.TextSpec

data class EditIdentityState(
    val firstName: String = "",
    val firstNameError: TextSpec? = null,
    val lastName: String = "",
    val lastNameError: TextSpec? = null,
    val buttonEnabled: Boolean = true,
)
