/*
 * Login-options event for continuing without an account, logged as NoAccount.
 */
package be.evletor.mivb.mobile.login.presentation

data object SkipLoginClicked: LoginOptionsViewModel.LoginOptionsEvent()
