/*
 * Input events for the forgot-password screen; an email edit carries the new text.
 */
package be.evletor.mivb.mobile.login.presentation

abstract class ForgotPasswordEvent {
    data class EmailChanged(val email: String) : ForgotPasswordEvent()
}
