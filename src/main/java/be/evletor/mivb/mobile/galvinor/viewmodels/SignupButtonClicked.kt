/*
 * Marks a sign-up button click as an event for the no-account view model.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

data object SignupButtonClicked : GalvinorNoAccountViewModel.Event()
