/*
 * Holds a ticket's name, its price formatted by PriceFormatter (or null when absent) and its
 * quantity as text.
 */
package app.ticket

import androidx.lifecycle.ViewModel
import app.util2.PriceFormatter
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

class TicketViewModel(ticket: Ticket) : ViewModel() {
    val title = ticket.name
    val formattedCount = ticket.price?.let(PriceFormatter::format)
    val amount = ticket.quantity.toString()
}
