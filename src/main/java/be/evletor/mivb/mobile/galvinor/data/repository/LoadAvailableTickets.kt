/*
 * Asks sdkService for the loaded tariff list; getAvailableTickets runs it in its Dispatchers.IO
 * scope, and results arrive via callback.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.LoadedTariffCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.loadAvailableTickets(
    scope: CoroutineScope,
    callback: LoadedTariffCallback
) = sdkService.getLoadedTariffList(scope, callback)
