package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.ValueCallback2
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
    val valueCallback2 = ValueCallback2(producer)
    withContext(Dispatchers.IO) {
        // The withContext scope is passed in, so withContext returns only after coroutines
        // launched in it finish.
        requestQrCode(
            scope = this,
            orderId = orderId,
            attempt = attempt,
            timeout = timeout,
            valueCallback2 = valueCallback2
        )
    }
    producer.awaitClose()
}
