/*
 * Delivers the SDK's barcode as one DataState on a producer channel and closes it, ending the
 * consuming flow.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * The producer is typed DataState<*>, so the payload's StibBarCode type is not visible to
 * collectors without a cast.
 */
internal class StibBarCodeCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<StibBarCode, ErrorResponse> {
    override fun onError(error: ErrorResponse) {
        // errorCode is read directly, since the error parameter is non-nullable.
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error.errorCode)))
        producer.close()
    }

    /**
     * The barcode is forwarded unchanged inside Success, and the channel is closed after this
     * single send.
     */
    override fun onSuccess(response: StibBarCode) {
        producer.trySend(Success(response))
        producer.close()
    }
}
