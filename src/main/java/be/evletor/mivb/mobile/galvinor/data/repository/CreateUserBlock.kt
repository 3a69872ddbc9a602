/*
 * Registers the stored wallet id as a remote user on the IO dispatcher, using a VoidCallback bound
 * to the producer scope.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.VoidCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import user.model.DataState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.createUserBlock(scope: ProducerScope<DataState<*>>) {
        val callback = VoidCallback(scope)
        // Without a stored wallet id nothing is registered and the producer only waits for its
        // channel to close.
        sharedPreferencesUtil.getGalvinorWalletId()?.let {
            withContext(Dispatchers.IO) {
                createRemoteUserBlock(this, userId = it, callback = callback)
            }
        }
        scope.awaitClose()
    }
