/*
 * A field-free AddPersoCardAction singleton; as a data object it is equal only to itself.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

data object Submit : AddPersoCardAction()
