/*
 * Sealed base for navigation values, so a when over its subclasses can be exhaustive.
 */
package app.payment.events

sealed class PurchaseNavigation2
