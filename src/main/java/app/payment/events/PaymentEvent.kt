/*
 * Sealed payment events: OnCreate, plus nested data classes that each carry one value, read after
 * a type match.
 */
package app.payment.events

import be.evletor.mivb.mobile.galvinor.models.PaymentStatus

sealed class PaymentEvent {
    data class PaymentStatusScreenDismissed(val paymentStatus: PaymentStatus) : PaymentEvent()
    /**
     * Data class equality compares the flag, so two OnResume(true) values are equal.
     */
    data class OnResume(val isPaymentCanceled: Boolean) : PaymentEvent()
    data class OnNetworkStatusChanged(val isConnected: Boolean) : PaymentEvent()
    data class NavigationHandled(val url: String) : PaymentEvent()
    data class TosChecked(val isChecked: Boolean) : PaymentEvent()
}
