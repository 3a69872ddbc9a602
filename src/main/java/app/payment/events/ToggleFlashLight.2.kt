package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * Plain data object extending ActivationEvent, not TicketEvent; toString prints
 * "ToggleFlashLight".
 */
data object ToggleFlashLight : ActivationEvent()
