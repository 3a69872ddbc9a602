/*
 * Marks a login button click as an event for the no-account view model.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

data object LoginButtonClicked : GalvinorNoAccountViewModel.Event()
