/*
 * Singleton InitializationResult subtype whose toString returns the literal "FetchTicketError".
 */
package be.evletor.mivb.mobile.galvinor.presentation

data object FetchTicketError : WalletViewModel.InitializationResult() {
    override fun toString(): String = "FetchTicketError"
}
