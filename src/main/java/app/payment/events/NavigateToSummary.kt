package app.payment.events

/**
 * PurchaseAction subclass; a when over PurchaseAction must also handle it.
 */
data object NavigateToSummary : PurchaseAction()
