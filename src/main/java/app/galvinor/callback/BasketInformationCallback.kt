/*
 * Bridges the SDK's basket request to a coroutine producer: whichever callback fires sends one
 * DataState and closes the channel.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/** The SDK's basket. One result, then the channel closes. */
internal class BasketInformationCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<BasketInformation, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        // The SDK's error code is mapped to the app's error type; a missing error object maps from
        // a null code.
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: BasketInformation) {
        // The basket is passed through inside Success without change.
        producer.trySend(Success(response))
        producer.close()
    }
}
