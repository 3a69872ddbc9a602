package be.evletor.mivb.mobile.login.presentation

/**
 * Screen input events. Each new email text is validated again in ForgotPasswordViewModel.onEvent.
 */
sealed class ForgotPasswordEvent {
    data class EmailChanged(val email: String) : ForgotPasswordEvent()
}
