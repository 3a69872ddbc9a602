package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * Wallet event with no data; every dispatch sends the same singleton.
 */
data object ToggleFlashLight: WalletEvent()
