/*
 * Runs the inspection tariff load on the IO dispatcher and relays its results through a callback
 * bound to the producer.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.InspectionTariffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import user.model.DataState
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.produceInspectionData(producer: ProducerScope<DataState<*>>) {
    val callback = InspectionTariffCallback(producer)
    withContext(Dispatchers.IO) {
        loadInspectionTariffs(this, callback)
    }
    // Suspends until the channel is closed or cancelled, so results the callback sends after the
    // load call returns can still arrive.
    producer.awaitClose()
}
