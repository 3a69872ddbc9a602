/*
 * Adapts a library call that reports an Int into a one-shot producer: an error becomes an
 * ErrorState from the library error code, any success becomes Success(Unit), and the producer is
 * closed in both cases.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

internal class IntResultCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<Int, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: Int) {
        // The Int value is dropped.
        producer.trySend(Success(Unit))
        producer.close()
    }
}
