package be.evletor.mivb.mobile.email_validation.presentation

/**
 * The two buttons of the e-mail validation screen shown after sign-up.
 */
sealed class EmailValidationEvent {
    data object NoAccountClick : EmailValidationEvent()
    data object LoginClick : EmailValidationEvent()
}
