/*
 * Immutable state holding a ticket count, which defaults to one.
 */
package app.payment.events

data class AddTravellerState(
    val numberOfTicket: Int = 1,
)
