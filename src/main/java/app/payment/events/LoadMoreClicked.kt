/*
 * Singleton TicketListEvent with no payload, declared outside the sealed class's body.
 */
package app.payment.events

data object LoadMoreClicked : TicketListEvent()
