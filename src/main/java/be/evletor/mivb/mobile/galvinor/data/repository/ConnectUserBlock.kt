/*
 * Connects the stored wallet id as a remote user on the IO dispatcher, using a BooleanCallback
 * bound to the producer scope.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.BooleanCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import user.model.DataState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

internal suspend fun GalvinorRepositoryImpl.connectUserBlock(scope: ProducerScope<DataState<*>>) {
        val callback = BooleanCallback(scope)
        // With no stored wallet id the SDK is never called and only awaitClose runs.
        sharedPreferencesUtil.getGalvinorWalletId()?.let {
            withContext(Dispatchers.IO) {
                connectRemoteUserBlock(this, userId = it, callback = callback)
            }
        }
        scope.awaitClose()
    }
