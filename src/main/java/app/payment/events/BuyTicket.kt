package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * Extends WalletEvent, not TicketEvent, despite sharing this package.
 */
data object BuyTicket : WalletEvent()
