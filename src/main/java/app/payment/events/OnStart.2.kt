package app.payment.events

/**
 * Payload-free TicketEvent; a data object gives a readable toString for logging.
 */
data object OnStart : TicketEvent()
