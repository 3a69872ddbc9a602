/*
 * Payload-free LoginSignupEvent singleton whose generated toString prints LogOut.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object LogOut : LoginSignupEvent()
