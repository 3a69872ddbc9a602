/*
 * Plain record of one validation, whose date defaults to the moment it is constructed.
 */
package eu.zensarel.ticketingandroidlibrary.validation5

import java.util.Date

data class ValidationHistory(
    val validationDate: Date = Date(),
    val networkId: Int = 0,
    val passengerNumber: Int = 0
)
