/*
 * Asks sdkService for the inspection tariff list in the given scope; results arrive through the
 * callback.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.InspectionTariffCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun GalvinorRepositoryImpl.loadInspectionTariffs(
    scope: CoroutineScope,
    callback: InspectionTariffCallback
) = sdkService.getInspectionTariffList(scope, callback)
