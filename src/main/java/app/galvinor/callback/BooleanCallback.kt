/*
 * Adapts the SDK's Boolean callback to a producer channel, sending one Success or ErrorState and
 * then closing it.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/** The SDK's connectRemoteUser answer: the user is connected. One result, then the channel closes. */
internal class BooleanCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<Boolean, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        // Closing right after the send ends the flow that owns this producer.
        producer.close()
    }

    override fun onSuccess(response: Boolean) {
        // The Boolean is forwarded as received, so a false answer still arrives as Success.
        producer.trySend(Success(response))
        producer.close()
    }
}
