package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import result.ResultValue
import user.model.ErrorState
import user.model.Success

internal class ValueCallback2(
    private val continuation: ProducerScope<Any>,
) : LibraryCallback<ResultValue, ErrorResponse> {
    override fun onError(error: ErrorResponse) {
        continuation.trySend(ErrorState(DataError.GalvinorError.fromErrorCode(error.errorCode)))
        continuation.close()
    }

    /**
     * The ResultValue is forwarded unchanged inside Success, and the channel is closed after this
     * single send.
     */
    override fun onSuccess(response: ResultValue) {
        val responseValue = response
        continuation.trySend(Success(responseValue))
        continuation.close()
    }
}
