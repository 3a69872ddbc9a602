/*
 * Builds ErrorResponse values from an ERROR entry, an integer code or an exception, and formats an
 * ErrorResponse into multi-line text. Most builders funnel into fromErrorException or
 * fromCodeException. In both, an exception's localized message, when present, replaces the default
 * description. The last four builders are aliases that pass their arguments straight through.
 */
package eu.zensarel.ticketingandroidlibrary.helpers

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

object ErrorResponseFactory {

@JvmStatic fun fromError(
    error: ERROR
): ErrorResponse {
    return fromErrorException(error, null)
}


@JvmStatic fun fromErrorException(
    error: ERROR,
    e: Exception?
): ErrorResponse {
    if (e == null) {
        return ErrorResponse(error.value, error.description)
    } else {
        val errorDescription = e.localizedMessage ?: error.description
        return ErrorResponse(error.value, errorDescription)
    }
}

@JvmStatic fun fromApiCode(code: Int?): ErrorResponse {
    // A null code maps to ERROR.API_ERROR. Any non-null code, even one that signals success, is
    // wrapped with the fixed incorrect-code message.
    return if (code == null) {
        fromErrorException(ERROR.API_ERROR, null)
    } else {
        ErrorResponse(code, "Api returned an incorrect code")
    }
}

@JvmStatic fun fromCode(i: Int) : ErrorResponse {
    return fromCodeException(i, null)
}

@JvmStatic fun fromCodeException(code: Int, e: Exception?) : ErrorResponse {
    // Example: fromCode(500) gives code 500 with the generic message, since no exception supplies
    // one.
    return ErrorResponse(code, e?.localizedMessage ?: "An error occurred, please check the error code to get more details")
}

@JvmStatic fun formatErrorDescription(
    errorResponse: ErrorResponse,
    lineNumber: Int,
    functionCalled: String,
    commentDescription: String
): String {
    // trimIndent strips the shared leading indentation, so each labelled field starts its own
    // flush-left line.
    return try {
        """
            Code line number : $lineNumber
            Function called : $functionCalled
            Error code : ${errorResponse.errorCode}
            Error description : ${errorResponse.errorDescription}
            Comment : $commentDescription
        """.trimIndent()
    } catch (e: Exception) {
        ErrorUtils.logException(e)
        return "An error occured when using toExecutionResultErrorDescription function"
    }
}

@JvmStatic fun createErrorResponse(error: ERROR, e: Exception?): ErrorResponse = fromErrorException(error, e)
@JvmStatic fun createErrorResponseFromCode(code: Int, e: Exception?): ErrorResponse = fromCodeException(code, e)
@JvmStatic fun create(code: Int, e: Exception?): ErrorResponse = fromCodeException(code, e)
@JvmStatic fun fromErrorCode(code: Int, e: Exception?): ErrorResponse = fromCodeException(code, e)
}
