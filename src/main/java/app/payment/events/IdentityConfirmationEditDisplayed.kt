package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Activation event without payload; its generated toString prints just the type name.
 */
data object IdentityConfirmationEditDisplayed: ActivationEvent()
