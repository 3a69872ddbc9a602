/*
 * Wraps a LibraryCallback so that any exception thrown by the delegate is logged instead of
 * reaching the caller. On success it forwards to the delegate and then schedules every background
 * worker using the application context.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.schedule.WorkScheduler
import eu.zensarel.ticketingandroidlibrary.time.logException

class CallbackGuard(
    private val service: SDKService,
    private val delegate: LibraryCallback<Int, ErrorResponse>
) : LibraryCallback<Int, ErrorResponse> {
    override fun onError(error: ErrorResponse) {
        try {
            delegate.onError(error)
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onSuccess(number: Int) {
        try {
            delegate.onSuccess(0)
            // Runs only if the delegate's onSuccess returns normally, because an exception jumps
            // straight to the catch and no workers are scheduled.
            WorkScheduler.scheduleAllWorkers(service.context.applicationContext)
        } catch (e: Exception) {
            logException(e)
        }
    }
}
