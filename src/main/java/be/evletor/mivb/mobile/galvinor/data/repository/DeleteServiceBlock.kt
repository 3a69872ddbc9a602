/*
 * Runs deleteServiceRemoteBlock on the IO dispatcher with an IntCallback bound to the producer
 * scope, then suspends in awaitClose until the channel is closed or cancelled.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.IntCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import user.model.DataState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.deleteServiceBlock(scope: ProducerScope<DataState<*>>) {
        val callback = IntCallback(scope)
        withContext(Dispatchers.IO) {
            deleteServiceRemoteBlock(this, callback)
        }
        scope.awaitClose()
    }
