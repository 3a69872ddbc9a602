package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Activation event without payload; the counterpart of ShowConnectionModal in this package.
 */
data object CloseConnectionModal: ActivationEvent()
