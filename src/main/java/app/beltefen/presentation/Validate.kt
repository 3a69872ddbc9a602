/*
 * A field-free singleton that extends AddPersoCardEvent rather than AddPersoCardAction.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardEvent

data object Validate : AddPersoCardEvent()
