package be.evletor.mivb.mobile.setting.presentation

import app.defaults.TextSpec

/**
 * Holds the form's typed passwords, an optional error for the current password and one flag per
 * password criterion; the defaults describe an empty form with every criterion unmet and the
 * button disabled.
 */
data class ChangePasswordState(
    val currentPassword: String = "",
    val currentPasswordError: TextSpec? = null,
    val newPassword: String = "",
    val isCurrentPasswordEmpty: Boolean = true,
    val isLengthValid: Boolean = false,
    val isCaseValid: Boolean = false,
    val isDigitValid: Boolean = false,
    val isButtonEnabled: Boolean = false,
)
