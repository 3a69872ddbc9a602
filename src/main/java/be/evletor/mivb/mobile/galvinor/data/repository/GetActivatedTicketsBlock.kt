/*
 * Passes the scope and TariffArrayCallback unchanged to sdkService.getInUseTariffList; the
 * function itself returns nothing.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.TariffArrayCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.getActivatedTicketsBlock(scope: CoroutineScope, callback: TariffArrayCallback) {
        sdkService.getInUseTariffList(
            scope,
            callback,
        )
    }
