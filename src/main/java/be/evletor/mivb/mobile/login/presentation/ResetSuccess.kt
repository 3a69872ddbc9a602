/*
 * Reset result sent on events when the reset request succeeds; prints as Success.
 */
package be.evletor.mivb.mobile.login.presentation

data object ResetSuccess: ForgotPasswordViewModel.ResetResult() {
    override fun toString(): String = "Success"
}
