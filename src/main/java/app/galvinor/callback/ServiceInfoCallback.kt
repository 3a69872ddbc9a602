/*
 * Reports whether a service-info request succeeded as a one-shot DataState. The ServiceInfo
 * payload is not read: success sends Success(Unit), an error sends an ErrorState mapped from its
 * code, and the producer is closed after either.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ServiceInfo
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

internal class ServiceInfoCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<ServiceInfo, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        // The error may be null, and the code passed to fromErrorCode is then null too.
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: ServiceInfo) {
        producer.trySend(Success(Unit))
        producer.close()
    }
}
