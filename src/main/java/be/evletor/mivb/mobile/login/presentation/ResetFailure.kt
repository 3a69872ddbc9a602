/*
 * Reset result sent on events when the reset request errors; prints as Fail.
 */
package be.evletor.mivb.mobile.login.presentation

data object ResetFailure: ForgotPasswordViewModel.ResetResult() {
    override fun toString(): String = "Fail"
}
