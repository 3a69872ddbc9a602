package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.AddOnKeyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import user.model.DataState

/**
 * keyId is passed unchanged to loadAddOnKeys; the sink gets the operator's AddOnKey or the error.
 */
internal suspend fun GalvinorRepositoryImpl.getEncryptionKey(
    sink: ProducerScope<DataState<*>>,
    keyId: Int
) {
    val callback = AddOnKeyCallback(sink)
    withContext(Dispatchers.IO) {
        loadAddOnKeys(this, callback, keyId)
    }
    // The callback delivers results asynchronously; keep the channel open until it is closed.
    sink.awaitClose()
}
