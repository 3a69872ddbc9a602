package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Activation event without payload; data object, so equality and hashing go by type.
 */
data object IdentityConfirmationModalDismissed: ActivationEvent()
