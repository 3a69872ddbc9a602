/*
 * Requests service context information from the SDK, using the producer as scope and a callback
 * that feeds it, then waits until the producer closes.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.ServiceInfoCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import user.model.DataState

internal suspend fun GalvinorRepositoryImpl.requestServiceContextInformation(
    producer: ProducerScope<DataState<*>>
) {
    val serviceContextInfoCallback = ServiceInfoCallback(producer)
    sdkService.getServiceContextInformation(
        producer,
        201,
        serviceContextInfoCallback
    )
    producer.awaitClose()
}
