package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.inusetariffs.InUseTariffsFetcher
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Starts an in-use tariff fetch in sync mode on Dispatchers.IO. The results go to a
 * BarcodeCallback built from the given count, timeout and customer id.
 */
class SyncLaunchTask(
        private val service: SDKService,
        private val coroutineScope: CoroutineScope,
        private val count: Int,
        private val callback: LibraryCallback,
        private val remoteCustomerId: String,
        private val timeout: Long,
        private val timeUnit: TimeUnit
) {

    fun run() {
        try {
            val roomManager = service.roomManagerStrongReference

            val barcodeCallback = BarcodeCallback(
                count,
                callback,
                service,
                remoteCustomerId,
                timeout,
                timeUnit
            )

            val task = InUseTariffsFetcher(roomManager, barcodeCallback, isSyncAction = true)
            val scope = this.coroutineScope

            // The start time is set just before launching, after the callback and fetcher are
            // built.
            SDKService.setStartTime(System.nanoTime())

            scope.launch(
                context = Dispatchers.IO,
                block = task
            ).start()

        } catch (e: Exception) {
            // Setup failures are only logged here. The callback is not invoked from this method.
            ErrorUtils.logException(e)
        }
    }
}
