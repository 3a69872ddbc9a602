package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

data object OnStartSummary: ActivationEvent() {
    /**
     * Logs under the same name as the OnStart operator-picker event.
     */
    override fun toString(): String = "OnStart"
}
