/*
 * Login-options event for choosing email, logged as an analytics event by LoginOptionsViewModel.
 */
package be.evletor.mivb.mobile.login.presentation

data object EmailClicked: LoginOptionsViewModel.LoginOptionsEvent()
