package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Activation event without payload; one singleton instance is shared by every sender.
 */
data object QrCodeClicked: ActivationEvent()
