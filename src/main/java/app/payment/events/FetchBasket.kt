package app.payment.events

/**
 * Singleton with no payload; extends PurchaseAction from its own file.
 */
data object FetchBasket : PurchaseAction()
