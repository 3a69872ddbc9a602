/*
 * Asks the SDK for the tariff list; results arrive through the callback, not a return value.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.TariffListCallback
import kotlinx.coroutines.CoroutineScope

private inline fun GalvinorRepositoryImpl.requestTariffList(
    scope: CoroutineScope,
    callback: TariffListCallback
) {
    sdkService.getTariffList(scope, callback)
}
