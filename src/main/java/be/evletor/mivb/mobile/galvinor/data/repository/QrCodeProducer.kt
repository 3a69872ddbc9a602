package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.StibBarCodeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import user.model.ItineraryEvent
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.produceQrCode(
    producer: ProducerScope<ItineraryEvent<*>>,
    orderId: String,
    attempt: Int,
    timeout: Long
) {
    val callback = StibBarCodeCallback(producer)
    withContext(Dispatchers.IO) {
        // The withContext scope is passed in, so withContext returns only after coroutines
        // launched in it finish.
        requestQrCode(
            scope = this,
            orderId = orderId,
            attempt = attempt,
            timeout = timeout,
            callback = callback
        )
    }
    producer.awaitClose()
}
