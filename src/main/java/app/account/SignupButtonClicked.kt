/*
 * Field-less LoginSignupEvent singleton whose equality depends only on its type.
 */
package app.account

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent

data object SignupButtonClicked : LoginSignupEvent()
