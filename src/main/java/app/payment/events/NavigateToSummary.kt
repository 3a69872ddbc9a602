package app.payment.events

/**
 * TicketEvent subclass; a when over TicketEvent must also handle it.
 */
data object NavigateToSummary : TicketEvent()
