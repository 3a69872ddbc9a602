package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.AddOnKeyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

/**
 * keyId is passed unchanged to loadAddOnKeys; the sink type allows a null AddOnKeys to be emitted.
 */
internal suspend fun GalvinorRepositoryImpl.getEncryptionKey(
    sink: ProducerScope<AddOnKeys?>,
    keyId: Int
) {
    val callback = AddOnKeyCallback(sink)
    withContext(Dispatchers.IO) {
        loadAddOnKeys(this, callback, keyId)
    }
    // The callback delivers results asynchronously; keep the channel open until it is closed.
    sink.awaitClose()
}
