/*
 * Passes the scope, user id and VoidCallback unchanged to sdkService.createRemoteUser.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.VoidCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.createRemoteUserBlock(scope: CoroutineScope, userId: String, callback: VoidCallback) {
        sdkService.createRemoteUser(scope, userId, callback)
    }
