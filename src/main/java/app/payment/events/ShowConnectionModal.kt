package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Activation event without payload; paired by name with CloseConnectionModal.
 */
data object ShowConnectionModal: ActivationEvent()
