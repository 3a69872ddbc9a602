/*
 * Runs the tariff-list request as one guarded sequence while holding a shared lock. It checks the
 * card state, resolves any pending action, checks the state again, updates the room key and
 * schedules a zone refresh. It then hands the same callback to the service to deliver the tariff
 * list and launches the workers. Each failed check reports one error and returns early, and the
 * finally block releases the lock on every path.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.TariffList
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.schedule.WorkersLauncher
import eu.zensarel.ticketingandroidlibrary.schedule.WorkScheduler
import eu.zensarel.ticketingandroidlibrary.time.logException
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import java.lang.ref.WeakReference

class CardStateChecker(
    private val service: SDKService,
    private val callback: LibraryCallback<TariffList, ErrorResponse?>
) {

    suspend operator fun invoke() {
        try {
            // The lock is taken inside the try so that the finally block releases it after the
            // early error returns as well as after exceptions.
            SyncLockHolder.pool.lock()

            // The invalidation check comes first, so a card that is both invalidated and not
            // installed reports CARD_INVALIDATED_ERROR.
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }

            // A non-null result is an ErrorResponse, which is passed to the callback unchanged and
            // ends the sequence.
            val pendingActionResponse = PendingActionHandler.treatPendingAction(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )
            if (pendingActionResponse != null) {
                callback.onError(pendingActionResponse)
                return
            }

            // The pending action may have changed the card state, so check it again
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }

            // This is reached only after the card has passed both checks twice. Its result is not
            // examined, so any exception it throws falls to the outer catch and becomes
            // UNKNOWN_ERROR.
            RoomKeyUpdater.updateRoomKey(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )

            val applicationContext = service.context.applicationContext
            // A failure to schedule the zone refresh is only logged and does not stop the tariff
            // list from being fetched.
            try {
                WeakReference(applicationContext)
                WorkScheduler.scheduleZoneRefresh(applicationContext)
            } catch (e: Exception) {
                logException(e)
            }

            // The tariff list is delivered through the shared callback by the service, which is
            // called after the pending action has already been treated above.
            service.getTariffListWithoutPendingAction(callback)

            WorkersLauncher.launchWorkers(service.context.applicationContext)
        } catch (e: Exception) {
            logException(e)
            // Any exception from the steps above, including from launching the workers, is logged
            // and reported as UNKNOWN_ERROR with the exception attached.
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
