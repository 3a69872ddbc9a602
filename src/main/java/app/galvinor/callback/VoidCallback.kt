package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/** The SDK's createRemoteUser answer; its value is not used, callers get Success(Unit). One result, then the channel closes. */
internal class VoidCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<Boolean, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: Boolean) {
        producer.trySend(Success(Unit))
        producer.close()
    }
}
