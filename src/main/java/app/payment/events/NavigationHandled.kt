/*
 * Singleton PurchaseAction with no payload, equal only to its single instance.
 */
package app.payment.events

data object NavigationHandled : PurchaseAction()
