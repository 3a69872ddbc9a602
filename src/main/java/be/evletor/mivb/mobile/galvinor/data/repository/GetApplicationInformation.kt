package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.ApplicationInfoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import user.model.DataState

internal suspend fun GalvinorRepositoryImpl.getApplicationInformation(
    sink: ProducerScope<DataState<*>>
) {
    // Inside withContext below, this is the IO scope handed to the SDK.
    val callback = ApplicationInfoCallback(sink)
    withContext(Dispatchers.IO) {
        loadApplicationInformation(this, callback)
    }
    // The callback delivers results asynchronously; keep the channel open until it is closed.
    sink.awaitClose()
}
