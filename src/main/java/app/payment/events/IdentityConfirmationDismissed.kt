package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * WalletEvent subclass, separate from OnIdentityConfirmationModalDismissed.
 */
data object IdentityConfirmationDismissed : WalletEvent()
