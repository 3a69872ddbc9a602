/*
 * Singleton PurchaseNavigation2 case with no data; a plain object, not a data object.
 */
package app.payment.events

object NavigateBack : PurchaseNavigation2()
