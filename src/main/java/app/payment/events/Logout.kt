package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * WalletEvent subclass; a single shared instance serves every dispatch.
 */
data object Logout : WalletEvent()
