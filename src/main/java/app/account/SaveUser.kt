/*
 * LoginSignupEvent singleton carrying nothing, so any data must come from elsewhere.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object SaveUser : LoginSignupEvent()
