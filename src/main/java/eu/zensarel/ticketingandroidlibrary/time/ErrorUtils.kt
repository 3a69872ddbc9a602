/*
 * Turns exceptions into ErrorResponse values and forwards the ones that aren't network failures to
 * ErrorCatcher. logException is the sink that most catch blocks in these helpers call, and it must
 * never throw back into them, so each step swallows its own failures. Reporting runs in a
 * coroutine on Dispatchers.IO, so logException returns before the report is sent.
 */
package eu.zensarel.ticketingandroidlibrary.time

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import errorcatcher.ErrorCatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A SocketTimeoutException maps to TIMEOUT_ERROR and any other exception to NETWORK_ERROR, each
 * using the exception's localized message or, when that is null, the code's description.
 */
internal fun Exception.toErrorResponse(): ErrorResponse {
    return try {
        when (this) {
            is SocketTimeoutException -> {
                ErrorResponse(
                    ERROR.TIMEOUT_ERROR.value,
                    this.localizedMessage ?: ERROR.TIMEOUT_ERROR.description
                )
            }

            else -> {
                ErrorResponse(
                    ERROR.NETWORK_ERROR.value,
                    this.localizedMessage ?: ERROR.NETWORK_ERROR.description
                )
            }
        }
    } catch (e: Exception) {
        // The fallback is also a NETWORK_ERROR response.
        logException(e)
        ErrorResponse(
            ERROR.NETWORK_ERROR.value,
            this.localizedMessage ?: ERROR.NETWORK_ERROR.description
        )
    }
}

/**
 * Exits quietly if ErrorCatcher.scope can't be read, so nothing is reported without a scope.
 */
internal fun logException(e: Exception) {
    // Nothing is reported when the reporting scope cannot be obtained
    val scope = try {
        ErrorCatcher.scope
    } catch (ignored: Exception) {
        return
    }
    try {
        try {
            // Unknown-host, connect, socket-timeout and timeout exceptions are treated as ordinary
            // network conditions and never reported.
            when (e) {
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is TimeoutException -> {
                    return
                }
            }
        } catch (checkError: Exception) {
            checkError.localizedMessage
        }

        // Fire-and-forget: the launched job is not awaited, and if the launch fails the error is
        // dropped.
        scope.launch(Dispatchers.IO) {
            ErrorCatcher.report(e)
        }
    } catch (launchError: Exception) {
        try {
            launchError.localizedMessage
        } catch (ignored: Exception) {
        }
    }
}

/** The names under which the rest of the library calls the helpers of this file. */
object ErrorUtils {
    @JvmStatic fun logException(e: Exception) = eu.zensarel.ticketingandroidlibrary.time.logException(e)
    @JvmStatic fun reportException(e: Exception) = eu.zensarel.ticketingandroidlibrary.time.logException(e)
    @JvmStatic fun toErrorResponse(e: Exception): ErrorResponse = e.toErrorResponse()
    @JvmStatic fun createErrorResponseFromException(e: Exception): ErrorResponse = e.toErrorResponse()
}
