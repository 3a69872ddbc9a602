/*
 * Passes the scope, user id and BooleanCallback unchanged to sdkService.connectRemoteUser.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.BooleanCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.connectRemoteUserBlock(scope: CoroutineScope, userId: String, callback: BooleanCallback) {
    sdkService.connectRemoteUser(scope, userId, callback)
}
