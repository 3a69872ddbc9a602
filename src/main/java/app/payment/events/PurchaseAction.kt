package app.payment.events

/**
 * The purchase screen's events. Sealed, so subclasses in this package, like FetchBasket, count toward exhaustive
 * when.
 */
sealed class PurchaseAction {
    data class AddTicket(val ticketId: Int) : PurchaseAction()
    data class RemoveTicket(val ticketId: Int) : PurchaseAction()
    /**
     * Also declared in TicketListEvent; nesting keeps the two names from clashing.
     */
    data class OnNetworkStatusChanged(val isConnected: Boolean): PurchaseAction()
    /** Payload-free PurchaseAction (the screen started); a data object gives a readable toString for logging. */
    data object OnStart : PurchaseAction()
}
