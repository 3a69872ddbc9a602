package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.BasketInformationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import user.model.DataState

/**
 * The sink carries BasketInformation?, so collectors can receive null when the callback sends it.
 */
internal suspend fun GalvinorRepositoryImpl.getBasket(
    sink: ProducerScope<DataState<*>>
) {
    val callback = BasketInformationCallback(sink)
    withContext(Dispatchers.IO) {
        loadBasket(this, callback)
    }
    // The callback delivers results asynchronously; keep the channel open until it is closed.
    sink.awaitClose()
}
