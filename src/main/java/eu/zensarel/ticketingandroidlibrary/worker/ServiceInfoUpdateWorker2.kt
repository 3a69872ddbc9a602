package eu.zensarel.ticketingandroidlibrary.worker

import android.content.Context
import androidx.work.ListenableWorker
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomtasks.ServiceInfoFetcher
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.TimeUtils

/**
 * **ServiceInfoUpdateWorker2 - Service information synchronization worker**
 *
 * Refreshes the service information once [TimeUtils.hoursSince] the last
 * successful run reaches 27.
 *
 * **Prerequisites before execution**:
 * 1. **Zones must exist** in local database
 * 2. **Database must not be OPEN**
 * 3. **Database must not be FREE**
 *
 * **Thread safety**: Uses [SyncLockHolder] mutex to prevent concurrent execution
 */
object ServiceInfoUpdateWorker2 {

    /**
     * Runs the service information update.
     * Returns [ListenableWorker.Result.success] when the run is skipped or done and [ListenableWorker.Result.failure] on error.
     */
    suspend fun runServiceInfoUpdate(context: Context): ListenableWorker.Result {
        var lockAcquired = false
        return try {
            DataConverter.logDebug("START function serviceInfoUpdateWorkerTreatment")

            // Use mutex to prevent concurrent execution
            SyncLockHolder.pool.lock()
            lockAcquired = true
            DataConverter.logDebug("START function serviceInfoUpdateWorkerTreatment SEMAPHORE ACQUIRED")

            val preferences = AppPreferences.getInstance().sharedPreferences
            val lastWorkerReturnTimeTimestamp = preferences?.getLong("lastSyncServiceInfoDataWorkerExecutionMoment", -1L) ?: -1L
            // A missing key or null preferences give -1 as the last run moment. Runs less than 27
            // hours apart are skipped without touching the stored moment.
            if (TimeUtils.hoursSince(lastWorkerReturnTimeTimestamp) >= 27) {
                val securePreferences = SecurePreferences.getInstance(context.applicationContext)
                val databaseManager = DatabaseManager.getInstance(securePreferences, context.applicationContext)
                try { 
                    // A failed client setup is only logged, and the run goes on.
                    ApiClientProvider.initialize(securePreferences, databaseManager)
                } catch (ex: java.lang.Exception) {
                    ErrorUtils.logException(ex) 
                }
                SdkPreferences.initialize(context)
                val transportFile = databaseManager.getTransportRepository().findCurrentFile()
                // Skipping here leaves the stored moment unchanged, so the next call checks again
                // instead of waiting another 27 hours.
                if (transportFile == null) {
                    ListenableWorker.Result.success()
                } else if (RoomStateChecks.isInvalidated(databaseManager)) {
                    ListenableWorker.Result.success()
                } else if (RoomStateChecks.isNotInstalled(databaseManager)) {
                    ListenableWorker.Result.success()
                } else {
                    val sdkServiceId = SdkPreferences.getCurrentSdkServiceId()
                    ServiceInfoFetcher.fetchServiceInfo(sdkServiceId, databaseManager, SdkPreferences.getCurrentSdkLanguage())

                    try {
                        // Recorded only after the fetch returns; if it throws, the outer catch
                        // yields failure and the old moment stays. A failed write is logged and the
                        // run still counts as done.
                        AppPreferences.getInstance().setLastSyncServiceInfoDataWorkerExecutionMoment(TimeUtils.now())
                    } catch (ex: java.lang.Exception) {
                        ErrorUtils.logException(ex)
                    }
                    ListenableWorker.Result.success()
                }
            } else {
                ListenableWorker.Result.success()
            }
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
            ListenableWorker.Result.failure()
        } finally {
            // Runs on every exit, including the error path, so the pool lock taken above is handed
            // back even when a step throws.
            if (lockAcquired) ConcurrencyUtils.releaseCoroutinesMutex(SyncLockHolder.pool)
        }
    }
}
