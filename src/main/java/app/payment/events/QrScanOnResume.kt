package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

data object QrScanOnResume: WalletEvent() {
    /**
     * Prints as "OnResume", so logs cannot tell it apart from OnResume.
     */
    override fun toString(): String = "OnResume"
}
