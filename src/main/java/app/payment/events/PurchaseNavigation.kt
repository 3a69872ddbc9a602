/*
 * Sealed navigation targets whose one variant carries the payment URL string.
 */
package app.payment.events

sealed class PurchaseNavigation {
    data class ToPayment(val url: String) : PurchaseNavigation()
}
