package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent

/**
 * OnStartSummary also prints as "OnStart", so log names are ambiguous between them.
 */
data object OnStart: OperatorPickerEvent()
