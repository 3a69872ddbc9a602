/*
 * Inputs to OperatorPickerViewModel: a ticket count, a chosen Operator, and a start signal that
 * begins watching free-travel status.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import be.evletor.mivb.mobile.line.domain.Operator

sealed class OperatorPickerEvent {
    data class NumberOfTicketChanged(val value: Int) : OperatorPickerEvent()
    data class OperatorSelected(val operator: Operator) : OperatorPickerEvent()

    data object OnStart : OperatorPickerEvent()
}
