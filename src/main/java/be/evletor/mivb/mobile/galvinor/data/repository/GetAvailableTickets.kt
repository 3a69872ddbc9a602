package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.LoadedTariffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.getAvailableTickets(
    sink: ProducerScope<List<LoadedTariff>>
) {
    val callback = LoadedTariffCallback(sink)
    // this is the IO-context scope; withContext returns only once coroutines launched in it have
    // finished.
    withContext(Dispatchers.IO) {
        loadAvailableTickets(this, callback)
    }
    // The callback delivers results asynchronously; keep the channel open until it is closed.
    sink.awaitClose()
}
