package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * Extends WalletEvent, not PaymentEvent, so it is no PaymentEvent despite this package.
 */
data object OnPause : WalletEvent()
