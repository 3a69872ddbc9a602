/*
 * Asks sdkService for the basket in the given scope; basket data or errors reach the caller
 * through callback.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.BasketInformationCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.loadBasket(
    scope: CoroutineScope,
    callback: BasketInformationCallback
) = sdkService.getBasket(scope, callback)
