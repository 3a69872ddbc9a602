package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent

/**
 * Distinct from IdentityConfirmationDismissed; a when must handle both.
 */
data object OnIdentityConfirmationModalDismissed : WalletEvent()
