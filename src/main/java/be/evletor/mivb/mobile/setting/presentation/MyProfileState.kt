/*
 * Holds one snapshot of a profile edit form: name, birth date, old and new email, password,
 * per-field error texts and flags, with isPasswordChangeDisabled derived from isSocialUser.
 */
package be.evletor.mivb.mobile.setting.presentation

import app.defaults.TextSpec
import java.time.LocalDate

/**
 * The three error fields are var, so they can be set on an existing instance, and birthDate takes
 * the current date whenever it is omitted.
 */
data class MyProfileState(
    val firstName: String = "",
    var firstNameError: TextSpec? = null,
    val lastName: String = "",
    var lastNameError: TextSpec? = null,
    val birthDate: LocalDate = LocalDate.now(),
    val oldEmail: String = "",
    val newEmail: String = "",
    var emailError: TextSpec? = null,
    val password: String = "",
    val isButtonEnabled: Boolean = false,
    val isUserConfirmed: Boolean = true,
    val isSocialUser: Boolean = false
) {
    /** A social-network account has no password of the app's to change. */
    val isPasswordChangeDisabled: Boolean get() = isSocialUser
}
