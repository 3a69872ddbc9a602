/*
 * Sealed root, so its subclasses must share this package and module, letting a when over it be
 * exhaustive.
 */
package app.account

sealed class AccountEvent
