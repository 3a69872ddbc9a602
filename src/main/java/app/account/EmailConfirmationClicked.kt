/*
 * Stateless AccountEvent singleton with no data, matched only by its type.
 */
package app.account

data object EmailConfirmationClicked : AccountEvent()
