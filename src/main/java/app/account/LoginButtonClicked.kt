/*
 * LoginSignupEvent singleton without fields, so receivers can only match it by type.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object LoginButtonClicked : LoginSignupEvent()
