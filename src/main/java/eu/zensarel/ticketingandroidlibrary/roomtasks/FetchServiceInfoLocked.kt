package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ServiceInfo
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the service info while holding the shared lock and passes the result to [callback].
 * @param requestId identifier sent with the service info request.
 * @param roomManager Room database manager whose current file gets the new service settings.
 * @param language language sent with the service info request.
 * @param callback receives the service info on success or the error response.
 */
internal suspend fun fetchServiceInfoLocked(
    requestId: Int,
    roomManager: DatabaseManager,
    language: String,
    callback: LibraryCallback<ServiceInfo, ErrorResponse?>
) {
    var lockAcquired = false
    try {
        // The finally block always releases the pool lock, even when the fetch or a callback
        // throws, so later callers are not left blocked.
        SyncLockHolder.pool.lock()
        lockAcquired = true
        val result = ServiceInfoFetcher.fetchServiceInfo(requestId, roomManager, language)

        // The fetcher sets flag only with first filled in; otherwise second holds the error, which
        // the non-null assertions rely on.
        if (result.flag) {
            // Success
            callback.onSuccess(result.first!!)
        } else {
            // Error
            callback.onError(result.second!!)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorUtils.logException(e)
        // An exception thrown by a callback also ends up here, so onError can follow onSuccess.
        callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
    } finally {
        if (lockAcquired) ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}
