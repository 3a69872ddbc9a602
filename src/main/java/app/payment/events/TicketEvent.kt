package app.payment.events

/**
 * Sealed, so subclasses in this package, like FetchBasket and OnStart, count toward exhaustive
 * when.
 */
sealed class TicketEvent {
    data class AddTicket(val ticketId: Int) : TicketEvent()
    data class RemoveTicket(val ticketId: Int) : TicketEvent()
    /**
     * Also declared in TicketListEvent; nesting keeps the two names from clashing.
     */
    data class OnNetworkStatusChanged(val isConnected: Boolean): TicketEvent()
    /** Payload-free TicketEvent; a data object gives a readable toString for logging. */
    data object OnStart : TicketEvent()
}
