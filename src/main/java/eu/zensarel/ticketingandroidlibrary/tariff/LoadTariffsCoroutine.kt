/*
 * Loads tariffs while holding a shared mutex: the lock is taken, the SDK service is asked for the
 * loaded tariff list and reports to the caller's callback, then the lock is released in finally
 * whether or not the call threw.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.releaseMutex

internal suspend fun loadTariffsCoroutine(
    sdkService: SDKService,
    callback: LibraryCallback<Array<LoadedTariff>, ErrorResponse?>,
) {
    // Shared lock: tariff loading must not run concurrently with other holders of this mutex
    val mutex = SyncLockHolder.pool
    try {
        mutex.lock()
        sdkService.getLoadedTariffListFor(
            arrayOf(),
            callback,
        )
    } catch (t: Exception) {
        ErrorUtils.logException(t)
    } finally {
        mutex.releaseMutex()
    }
}
