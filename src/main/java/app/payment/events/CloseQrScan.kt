package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Activation event with no data; one shared instance serves every dispatch.
 */
data object CloseQrScan: ActivationEvent()
