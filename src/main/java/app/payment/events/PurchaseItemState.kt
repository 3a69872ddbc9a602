/*
 * Per-ticket row state that pairs a Ticket with flags and Int background colour and drawable
 * values.
 */
package app.payment.events

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

data class PurchaseItemState(
    val ticket: Ticket,
    val isPlusEnabled: Boolean,
    val showExtendedArea: Boolean,
    val backgroundColorRes: Int,
    val backgroundDrawableRes: Int,
)
