/*
 * Pairs an error code, which defaults to ERROR.UNKNOWN_ERROR's value, with a required description.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    var errorCode: Int = ERROR.UNKNOWN_ERROR.value,
    var errorDescription: String
)
