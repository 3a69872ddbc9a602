/*
 * Password events carrying the latest text typed into each password field.
 */
package be.evletor.mivb.mobile.setting.presentation

sealed class PasswordEvent {
    data class CurrentPasswordChanged(val currentPassword: String) : PasswordEvent()
    data class NewPasswordChanged(val newPassword: String) : PasswordEvent()
}
