/*
 * A field-free AddPersoCardAction singleton, so every use refers to the same instance.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

data object OnResume : AddPersoCardAction()
