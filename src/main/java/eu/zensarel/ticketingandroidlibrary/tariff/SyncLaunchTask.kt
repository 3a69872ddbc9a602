/*
 * Starts an asynchronous fetch of in-use tariffs and returns without waiting. The caller's
 * callback is wrapped in a StibBarcodeCallback together with the count, the customer ID and the
 * timeout, so results and errors reach the caller through that wrapper. Only failures while
 * setting up, before the coroutine is launched, are reported here.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.inusetariffs.InUseTariffsFetcher
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class SyncLaunchTask(
        private val service: SDKService,
        private val coroutineScope: CoroutineScope,
        private val count: Int,
        private val callback: LibraryCallback<StibBarCode, ErrorResponse>,
        private val remoteCustomerId: String,
        private val timeout: Long,
        private val timeUnit: TimeUnit
) {

    fun run() {
        try {
            val roomManager = service.roomManagerStrongReference

            val barcodeCallback = StibBarcodeCallback(
                count,
                callback,
                service,
                remoteCustomerId,
                timeout,
                timeUnit
            )

            // `addGracePeriod = true` is passed to the fetcher along with the wrapping callback.
            val task = InUseTariffsFetcher(roomManager, barcodeCallback, addGracePeriod = true)
            val scope = this.coroutineScope

            // The shared static start time is set just before the launch. `System.nanoTime` is
            // only meaningful as an elapsed interval.
            SDKService.startTime = System.nanoTime()

            // The fetch runs on the IO dispatcher of the caller's scope. Exceptions thrown inside
            // `fetch` are outside this try and go to the scope's own handling.
            scope.launch(Dispatchers.IO) {
                task.fetch()
            }.start()

        } catch (e: Exception) {
            // A setup failure is logged and reported to the callback as UNKNOWN_ERROR.
            ErrorUtils.logException(e)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        }
    }
}
