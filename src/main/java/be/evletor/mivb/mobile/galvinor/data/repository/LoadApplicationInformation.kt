/*
 * Asks sdkService for application information in the given scope, adding the repository's own
 * environmentId, so callers never pass it.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.ApplicationInfoCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.loadApplicationInformation(
    scope: CoroutineScope,
    callback: ApplicationInfoCallback
) = sdkService.getApplicationInformation(scope, environmentId, callback)
