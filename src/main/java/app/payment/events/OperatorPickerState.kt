/*
 * State with a ticket count of one, no operator selected, and the free-day flag off.
 */
package app.payment.events

import be.evletor.mivb.mobile.line.domain.Operator

data class OperatorPickerState(
    val numberOfTicket: Int = 1,
    val selectedOperator: Operator? = null,
    val isFreeDayTraveller : Boolean = false
)
