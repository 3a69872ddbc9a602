/*
 * Backward navigation event that SignupViewModel sends when a Move event does not point forward.
 */
package be.evletor.mivb.mobile.signup.presentation

data object Previous : SignupViewModel.NavigationEvent()
