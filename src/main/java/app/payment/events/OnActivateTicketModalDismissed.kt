package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * WalletEvent subclass; data object gives a readable toString.
 */
data object OnActivateTicketModalDismissed : WalletEvent()
