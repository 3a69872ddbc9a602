package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/** The SDK's add-on key of an operator (its public key encrypts the traveller's names). One result, then the channel closes. */
internal class AddOnKeyCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<AddOnKey, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: AddOnKey) {
        producer.trySend(Success(response))
        producer.close()
    }
}
