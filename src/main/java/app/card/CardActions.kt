package app.card

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

/** What a ticket row of the purchase list (app.banner.GalvinorListAdapter) reports: plus, minus, its info button. */
sealed class CardActions {
    data class IncreaseTicketClicked(val ticket: Ticket) : CardActions()
    data class DecreaseTicketClicked(val ticket: Ticket) : CardActions()
    data object OnInfoClicked : CardActions()
}
