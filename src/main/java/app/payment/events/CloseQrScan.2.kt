package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * WalletEvent subclass with no payload.
 */
data object CloseQrScan : WalletEvent()
