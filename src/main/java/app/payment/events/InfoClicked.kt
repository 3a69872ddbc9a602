/*
 * Singleton PurchaseAction with no payload, so every instance is the same object.
 */
package app.payment.events

data object InfoClicked : PurchaseAction()
