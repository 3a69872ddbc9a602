/*
 * Marks a click on the add button as a single AddPersoCardAction instance.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

data object AddButtonClicked : AddPersoCardAction()
