package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.TariffArrayCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.getActivatedTickets(
    sink: ProducerScope<List<Ticket>>
) {
    val callback = TariffArrayCallback(sink)
    // Runs the load on the IO dispatcher and suspends the caller until that block returns.
    withContext(Dispatchers.IO) {
        loadActivatedTickets(callback)
    }
    // The callback delivers results asynchronously; keep the channel open until it is closed.
    sink.awaitClose()
}
