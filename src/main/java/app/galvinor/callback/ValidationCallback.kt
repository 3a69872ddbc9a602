/*
 * Reports the validator's answer to a coroutine producer as exactly one Success or ErrorState,
 * then closes the channel.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/** The validator's answer to a scanned QR code: the ticket is active. One result, then the channel closes. */
internal class ValidationCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<ValidationResponse, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        // A missing error object still produces an ErrorState, built from a null code.
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: ValidationResponse) {
        // The ValidationResponse is wrapped unchanged, and closing afterwards ends collection of
        // the producing flow.
        producer.trySend(Success(response))
        producer.close()
    }
}
