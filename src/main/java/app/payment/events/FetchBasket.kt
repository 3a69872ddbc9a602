package app.payment.events

/**
 * Singleton with no payload; extends TicketEvent from its own file.
 */
data object FetchBasket : TicketEvent()
