/*
 * Payload-free singleton that extends LoginSignupEvent rather than AccountEvent.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object DeleteAccount : LoginSignupEvent()
