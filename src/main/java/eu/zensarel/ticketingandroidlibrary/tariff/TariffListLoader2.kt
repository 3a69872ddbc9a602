/*
 * Loads tariff details for a set of in-use tariffs while holding the shared SyncLockHolder.pool
 * lock, so it waits for other holders of that lock, such as fetchCardTariffs.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LoadedTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

    suspend fun loadTariffList(
        service: SDKService,
        tariffs: Array<InUseTariff>,
        callback: LibraryCallback<Array<LoadedTariff>, ErrorResponse?>
    ) {
        try {
            SyncLockHolder.pool.lock()
            service.getLoadedTariffListFor(
                tariffs,
                callback
            )

        } catch (ex: Exception) {
            // An exception is only logged here, and this catch makes no callback call.
            ErrorUtils.logException(ex)
        }
        finally {
            // The lock is released in finally, so a thrown exception does not leave the pool
            // locked for later callers.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
