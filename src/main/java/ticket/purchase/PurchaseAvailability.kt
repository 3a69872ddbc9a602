/*
 * Pairs a count of remaining slots with a list of tickets.
 */
package ticket.purchase

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

data class PurchaseAvailability(val remainingSlots : Int, val tickets : List<Ticket>)
