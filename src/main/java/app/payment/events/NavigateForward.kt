/*
 * Singleton PurchaseNavigation2 case with no data, declared like NavigateBack as a plain object.
 */
package app.payment.events

object NavigateForward : PurchaseNavigation2()
