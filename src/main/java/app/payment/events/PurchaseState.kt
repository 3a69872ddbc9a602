/*
 * Immutable purchase screen snapshot; the defaults give not loading, no tickets, online and a null
 * navigation.
 */
package app.payment.events

data class PurchaseState(
    val isLoading: Boolean = false,
    val ticketStates: List<PurchaseItemState> = emptyList(),
    val remainingSlots: Int = 0,
    val isSummaryEnabled: Boolean = false,
    val isOnLine: Boolean = true,
    val navigation: PurchaseNavigation2? = null,
    val isFreeDayTravel: Boolean = false
)
