/*
 * Streams a barcode result for one traveller of a serial number: the request runs on the IO
 * dispatcher with a callback that writes into the producer, and the producer then stays open.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.StibBarCodeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import user.model.DataState
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.produceQrCode(
    producer: ProducerScope<DataState<*>>,
    serialNumber: String,
    travellerIndex: Int,
    timeoutMinutes: Long
) {
    val callback = StibBarCodeCallback(producer)
    withContext(Dispatchers.IO) {
        requestQrCode(
            scope = this,
            serialNumber = serialNumber,
            travellerIndex = travellerIndex,
            timeoutMinutes = timeoutMinutes,
            callback = callback
        )
    }
    // Suspends until the channel is closed or cancelled, so results the callback sends later can
    // still be delivered.
    producer.awaitClose()
}
