/*
 * Data-free LoginSignupEvent singleton, outside the AccountEvent hierarchy despite its package.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object OnBoardingSeen : LoginSignupEvent()
