package app.payment.events

/**
 * Sealed; LoadMoreClicked, declared in another file, is also a subclass to handle.
 */
sealed class TicketListEvent {
    /**
     * Takes a String id, whereas PurchaseAction identifies tickets by Int.
     */
    data class DownloadClicked(val id: String) : TicketListEvent()
    data class OnlineStatusChanged(val isOnline: Boolean) : TicketListEvent()
}
