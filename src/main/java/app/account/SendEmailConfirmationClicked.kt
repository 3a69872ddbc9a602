/*
 * Payload-free LoginSignupEvent singleton, unlike EmailConfirmationClicked, which is an
 * AccountEvent.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object SendEmailConfirmationClicked : LoginSignupEvent()
