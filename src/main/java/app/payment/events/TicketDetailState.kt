/*
 * Immutable ticket detail snapshot; the defaults give a null ticket and set every Boolean flag to
 * false.
 */
package app.payment.events

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

data class TicketDetailState(
    val isLoading: Boolean = false,
    val ticket: Ticket? = null,
    val displayQrScan: Boolean = false,
    val displayIdentityConfirmation: Boolean = false,
    val neverAskForIdentityConfirmation: Boolean = false,
    val isFreeDayTravel: Boolean = false
)
