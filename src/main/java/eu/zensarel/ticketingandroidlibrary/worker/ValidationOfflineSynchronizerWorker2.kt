package eu.zensarel.ticketingandroidlibrary.worker

import android.content.Context
import androidx.work.ListenableWorker
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.ordering.ValidationService
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.services.SyncApi
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.TimeUtils
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord

/**
 * **ValidationOfflineSynchronizerWorker2 - Offline validation synchronization worker**
 *
 * Uploads the locally stored validations to the server once
 * [TimeUtils.hoursSince] the last successful run reaches 12.
 *
 * **Prerequisites before execution**:
 * 1. **Zones must exist** in local database
 * 2. **Database must not be OPEN**
 * 3. **Database must not be FREE**
 *
 * **Technical behavior**:
 * - Reads the stored validations from the local database
 * - Submits them to the server
 * - Deletes the stored validations of the current service when the server accepts them
 *
 * **Thread safety**: Uses [SyncLockHolder] mutex to prevent concurrent execution
 */
object ValidationOfflineSynchronizerWorker2 {

    /**
     * Runs the offline validation synchronization.
     * Returns [ListenableWorker.Result.success] when the run is skipped or done and [ListenableWorker.Result.failure] on error.
     */
    suspend fun runValidationSync(context: Context): ListenableWorker.Result {
        var lockAcquired = false
        return try {
            DataConverter.logDebug("START function validationOfflineSynchronizerWorkerTreatment")

            // Use mutex to prevent concurrent execution
            SyncLockHolder.pool.lock()
            lockAcquired = true
            DataConverter.logDebug("START function validationOfflineSynchronizerWorkerTreatment SEMAPHORE ACQUIRED")

            val preferences = AppPreferences.getInstance().sharedPreferences
            val lastWorkerReturnTimeTimestamp = preferences?.getLong("lastSyncValidationsWorkerExecutionMoment", -1L) ?: -1L
            // No recorded moment or no preferences gives -1. Inside the 12-hour window the run is
            // skipped.
            if (TimeUtils.hoursSince(lastWorkerReturnTimeTimestamp) >= 12) {
                val securePreferences = SecurePreferences.getInstance(context.applicationContext)
                val databaseManager = DatabaseManager.getInstance(securePreferences, context.applicationContext)
                try { 
                    // A failed client setup is only logged; the submit below goes through
                    // ApiClientProvider.instance and any error there ends the run with failure.
                    ApiClientProvider.initialize(securePreferences, databaseManager)
                } catch (ex: java.lang.Exception) {
                    ErrorUtils.logException(ex) 
                }
                SdkPreferences.initialize(context)
                val transportFile = databaseManager.getTransportRepository().findCurrentFile()
                if (transportFile == null) {
                    ListenableWorker.Result.success()
                } else if (RoomStateChecks.isInvalidated(databaseManager)) {
                    ListenableWorker.Result.success()
                } else if (RoomStateChecks.isNotInstalled(databaseManager)) {
                    ListenableWorker.Result.success()
                } else {
                    val validationPersistenceManager = databaseManager.getValidationRepository()
                    val syncRecordArray: Array<SyncRecord>? = validationPersistenceManager.getValidations()
                    // Null leaves the stored moment untouched, so the next call tries again. An
                    // empty list counts as a finished sync and starts a new 12-hour window.
                    if (syncRecordArray == null) {
                        ListenableWorker.Result.success()
                    } else if (syncRecordArray.isEmpty()) {
                        try {
                            AppPreferences.getInstance().setLastSyncValidationsWorkerExecutionMoment(
                                TimeUtils.now()
                            )
                        } catch (ex: java.lang.Exception) {
                            ErrorUtils.logException(ex)
                        }
                        ListenableWorker.Result.success()
                    } else {
                        // Any failure building the client or sending the request ends the run with
                        // failure and keeps the local records for the next try.
                        val res = try {
                            val apiClientProvider = ApiClientProvider.instance!!
                            val apiServiceRetrofit = apiClientProvider.createRetrofit(
                                apiClientProvider.createHttpClient(false),
                                apiClientProvider.gson
                            ).create(SyncApi::class.java)
                            val validationService = ValidationService(apiServiceRetrofit, securePreferences, databaseManager)
                            validationService.submitValidations(syncRecordArray).execute()
                        } catch (ex: java.lang.Exception) {
                            ErrorUtils.logException(ex)
                            return ListenableWorker.Result.failure()
                        }

                        if (!res.isSuccessful()) {
                            ListenableWorker.Result.failure()
                        } else {
                            val responseData = res.body() ?: return ListenableWorker.Result.failure()

                            // Only an execution code of 0 clears the local store and records the
                            // moment. Any other code, a missing body or an HTTP error keeps the
                            // records and the old moment, so they are sent again next time.
                            if (responseData.returnedData != null && responseData.returnedData?.executionCode == 0) {
                                validationPersistenceManager.deleteValidation(SdkPreferences.getCurrentSdkServiceId())

                                try {
                                    // Deletion happens before this write, so a failed write only
                                    // makes the next run come sooner; the records are already gone
                                    // by then.
                                    AppPreferences.getInstance().setLastSyncValidationsWorkerExecutionMoment(
                                        TimeUtils.now()
                                    )
                                } catch (ex: java.lang.Exception) {
                                    ErrorUtils.logException(ex)
                                }
                                ListenableWorker.Result.success()
                            } else {
                                ListenableWorker.Result.failure()
                            }
                        }
                    }
                }
            } else {
                ListenableWorker.Result.success()
            }
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
            ListenableWorker.Result.failure()
        } finally {
            // Also runs for the early return ListenableWorker.Result.failure() exits inside the try, so every path that took
            // it hands back the pool lock that the service info worker also takes.
            if (lockAcquired) {
                ConcurrencyUtils.releaseCoroutinesMutex(SyncLockHolder.pool)
            }
        }
    }
}
