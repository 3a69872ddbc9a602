/*
 * Asks sdkService for the add-on keys of keyId in the given scope; results reach the caller only
 * through the callback.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.AddOnKeyCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.loadAddOnKeys(
    scope: CoroutineScope,
    callback: AddOnKeyCallback,
    keyId: Int
) = sdkService.getAddOnKeysFor(scope, keyId, callback)
