/*
 * Turns the SDK's one-shot callback into a single DataState on a producer channel, so a flow built
 * on that channel ends after one value.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ApplicationInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/** The SDK's installed application: Success means the service is set up. One result, then the channel closes. */
internal class ApplicationInfoCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<ApplicationInformation, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        // A null error still yields an ErrorState, with fromErrorCode given a null code.
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: ApplicationInformation) {
        // trySend does not suspend, which suits a plain callback; close then completes the
        // collector's flow.
        producer.trySend(Success(response))
        producer.close()
    }
}
