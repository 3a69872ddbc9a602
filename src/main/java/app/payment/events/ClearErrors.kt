package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityEvent

/**
 * Identity-edit event without payload; as a singleton, all sends compare equal.
 */
data object ClearErrors: EditIdentityEvent()
