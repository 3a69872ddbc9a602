/*
 * Completes SDK initialisation. On success it builds a new SDKService from the repository's
 * application and stored language, stores it on the repository, then sends Success(Unit). On error
 * only the mapped ErrorState is sent, and both paths close the producer.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.galvinor.data.repository.GalvinorRepositoryImpl
import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

internal class SdkInitCallback(
    private val repository: GalvinorRepositoryImpl,
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<Int, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: Int) {
        // The service is assigned before the success is sent, so a collector reacting to Success
        // already finds repository.sdkService set.
        repository.sdkService = SDKService(
            repository.application,
            201,
            repository.sharedPreferencesUtil.getApplicationLanguage(),
        )

        producer.trySend(Success(Unit))
        producer.close()
    }
}
