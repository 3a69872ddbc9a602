package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * WalletEvent subclass; data object makes toString print "Dismiss".
 */
data object Dismiss : WalletEvent()
