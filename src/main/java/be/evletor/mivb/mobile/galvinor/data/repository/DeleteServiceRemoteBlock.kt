/*
 * Sends a delete request to sdkService.deleteService, adding the repository's environmentId to the
 * caller's scope and IntCallback.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.IntCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.deleteServiceRemoteBlock(scope: CoroutineScope, callback: IntCallback) {
        sdkService.deleteService(
            scope,
            environmentId,
            callback,
        )
    }
