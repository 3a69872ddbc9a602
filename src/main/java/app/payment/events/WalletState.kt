/*
 * Immutable wallet snapshot holding the linked email, tickets, display flags, an optional error
 * and an optional pending ticket.
 */
package app.payment.events

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import user.model.ErrorInfo

/**
 * hasPendingOrder defaults to true, unlike every other flag here, which starts false.
 */
data class WalletState(
    val linkedEmail: String = "",
    val tickets: List<Ticket> = listOf(),
    val isLoading: Boolean = false,
    val displayIdentityConfirmation: Boolean = false,
    val hasPendingOrder: Boolean = true,
    val displayQrScan: Boolean = false,
    val error: ErrorInfo? = null,
    val neverAskForNameEdit: Boolean = false,
    val pendingTicket: Ticket? = null,
)
