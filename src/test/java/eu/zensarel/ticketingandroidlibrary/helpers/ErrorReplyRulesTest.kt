/*
 * Checks how server codes, ERROR values and exceptions become ErrorResponse objects. The factory
 * covers API codes and ERROR values, and ErrorUtils maps thrown exceptions. A timeout gets its own
 * code and text, while other IO failures keep their message.
 */
package eu.zensarel.ticketingandroidlibrary.helpers

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.io.IOException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorReplyRulesTest {
    @Test
    fun aMissingServerCodeIsAnApiErrorAndAnyOtherCodePassesThrough() {
        // No server code falls back to 500 with a generic text. A real code such as 4401 keeps its
        // number but gets a fixed description.
        assertEquals(ErrorResponse(500, "An api error occurred"), ErrorResponseFactory.fromApiCode(null))
        assertEquals(ErrorResponse(4401, "Api returned an incorrect code"), ErrorResponseFactory.fromApiCode(4401))
    }

    @Test
    fun theExceptionMessageWinsOverTheErrorDescription() {
        // NETWORK_ERROR supplies code 5. The exception's message "reset" replaces the default
        // text, which fromError alone keeps.
        assertEquals(ErrorResponse(5, "reset"), ErrorResponseFactory.fromErrorException(ERROR.NETWORK_ERROR, IOException("reset")))
        assertEquals(ErrorResponse(5, "A network error occurred"), ErrorResponseFactory.fromError(ERROR.NETWORK_ERROR))
    }

    @Test
    fun timeoutsAndOtherFailuresMapToTheirOwnCodes() {
        assertEquals(504, ErrorUtils.toErrorResponse(SocketTimeoutException()).errorCode)
        assertEquals("A timeout error occurred", ErrorUtils.toErrorResponse(SocketTimeoutException()).errorDescription)
        // A plain IOException maps like a network error: code 5 with the exception's own message.
        assertEquals(ErrorResponse(5, "down"), ErrorUtils.toErrorResponse(IOException("down")))
    }
}
