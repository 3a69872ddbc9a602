/*
 * Immutable purchase summary snapshot, with separate loading flags for the summary and for
 * payment, and the total price kept as text.
 */
package app.payment.events

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus

/**
 * Pay starts disabled, terms unchecked, and connectivity assumed online.
 */
data class PurchaseSummaryState(
    val isLoading: Boolean = false,
    val isPaymentLoading: Boolean = false,
    val tickets: List<Ticket> = emptyList(),
    val totalPrice: String = "",
    val isPayEnabled: Boolean = false,
    val isOnLine: Boolean = true,
    val isTosChecked: Boolean = false,
    val paymentStatus: PaymentStatus? = null,
    val navigation: PurchaseNavigation? = null
)
