package eu.zensarel.ticketingandroidlibrary.worker

import android.content.Context
import androidx.work.ListenableWorker
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.TimeUtils

/**
 * Background task to treat pending action
 */
suspend fun prepareApplicationWorkers(context: Context): ListenableWorker.Result {

    // <editor-fold desc="Background task preparation">
    var lockAcquired = false
    return try {
        DataConverter.logDebug("prepareApplicationWorkerTreatment start")
        // This is the same pool refreshAddOnStibSecrets locks, so the two tasks run one at a time.
        // It is released in the finally on every exit once taken.
        SyncLockHolder.pool.lock()
        lockAcquired = true
        DataConverter.logDebug("START function prepareApplicationWorkerTreatment SEMAPHORE ACQUIRED")

        val previousExecutionMoment: Long = AppPreferences.getInstance().sharedPreferences?.getLong("lastPrepareApplicationWorkerExecutionMoment", -1) ?: -1
        val hoursSince = TimeUtils.hoursSince(previousExecutionMoment)
        // if the last execution is less than 12 hours ago, do nothing
        if (hoursSince < 12) return ListenableWorker.Result.success()

        val securePreferences: SecurePreferences = SecurePreferences.getInstance(context.applicationContext)
        val roomManager: DatabaseManager = DatabaseManager.getInstance(securePreferences, context.applicationContext)

        // These exits do not record the moment, so the next run retries right away.
        if (roomManager.getTransportRepository().findCurrentFile() == null) {
            return ListenableWorker.Result.success()
        }

        if (RoomStateChecks.isInvalidated(roomManager)) {
            return ListenableWorker.Result.success()
        }

        if (RoomStateChecks.isNotInstalled(roomManager)) {
            return ListenableWorker.Result.success()
        }

        // If this throws, the moment is not recorded and the outer catch handles it, so the next
        // run tries again.
        PendingActionHandler.treatPendingAction(false, securePreferences, roomManager)

        // makes sure to record the call in persistence
        try {
            AppPreferences.getInstance().setLastPrepareApplicationWorkerExecutionMoment(TimeUtils.now())
        } catch (e: java.lang.Exception) {
            ErrorUtils.logException(e)
            // NOT BLOCKING
        }

        // </editor-fold>

        ListenableWorker.Result.success()
    } catch (exception: java.lang.Exception) {
        ErrorUtils.logException(exception)
        return ListenableWorker.Result.failure()
    } finally {
        if (lockAcquired) ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}
