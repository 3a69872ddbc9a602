/*
 * A single AddPersoCardAction instance for a click on the buy-ticket button.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

data object BuyTicketClicked : AddPersoCardAction()
