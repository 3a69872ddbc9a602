/*
 * Runs one pass of the background refresh of STIB validation secrets and returns a WorkManager
 * result. refreshAddOnStibSecrets holds the shared SyncLockHolder pool for the whole pass and
 * skips the pass when the last recorded run falls within the refresh period. It then goes through
 * gating checks on the local database and preferences before calling the server. A successful
 * response is saved to AppPreferences and can reschedule the periodic worker with a new period.
 * recordWorkerExecution stores the run moment that the next pass reads for its throttle.
 */
package eu.zensarel.ticketingandroidlibrary.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import eu.zensarel.ticketingandroidlibrary.activation.RefreshApi
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.addons.stib.worker.AddOnStibSecretsBackgroundRefreshWorker
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.addon.AddOnRepository
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationSecretResponse
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.TimeUtils
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit

/**
 * Background task to refresh in background STIB secrets records
 */
suspend fun refreshAddOnStibSecrets(context: Context): ListenableWorker.Result {

    // <editor-fold desc="Background task preparation">
    var lockAcquired = false
    return try {
        DataConverter.logDebug("addOnStibSecretsBackgroundRefreshWorkerTreatment start")
        // The lock is taken before the throttle check, so reading and writing the last execution
        // moment happen under the same lock. lockAcquired is set only after lock() returns, so the
        // finally never releases a lock that was not taken.
        SyncLockHolder.pool.lock()
        lockAcquired = true
        DataConverter.logDebug("START function addOnStibSecretsBackgroundRefreshWorkerTreatment SEMAPHORE ACQUIRED")

        // The value -1 is used when no run was recorded or when sharedPreferences is null.
        val previousExecutionMoment: Long = AppPreferences.getInstance().sharedPreferences?.getLong("lastRefreshAddOnStibSecretsBackgroundWorkerExecutionMoment", -1) ?: -1
        val hoursSince = TimeUtils.hoursSince(previousExecutionMoment)
        // if the last execution is more recent than the refresh period, do nothing
        if (hoursSince < (AppPreferences.getInstance().addOnBackgroundRefreshPeriod / 3600)) {
            // The period is stored in seconds and divided by 3600 with integer division. A period
            // of 7200 gives 2, so a run 1 hour after the last one returns here.
            return ListenableWorker.Result.success()
        }

        val securePreferences: SecurePreferences = SecurePreferences.getInstance(context.applicationContext)
        val roomManager: DatabaseManager = DatabaseManager.getInstance(securePreferences, context.applicationContext)

        try {
            ApiClientProvider.initialize(securePreferences, roomManager)
        } catch (e: java.lang.Exception) {
            ErrorUtils.logException(e)
            // NOT BLOCKING
        }

        SdkPreferences.initialize(context)
        AppPreferences.initialize(context)

        // These three exits return success without calling recordWorkerExecution. The throttle is
        // therefore not advanced, and the next pass checks again without waiting a full period.
        if (roomManager.getTransportRepository().findCurrentFile() == null) {
            return ListenableWorker.Result.success()
        }

        if (RoomStateChecks.isInvalidated(roomManager)) {
            return ListenableWorker.Result.success()
        }

        if (RoomStateChecks.isNotInstalled(roomManager)) {
            return ListenableWorker.Result.success()
        }

        // The flag must be exactly true. A missing flag or a null sharedPreferences counts as not
        // activated. Unlike the exits above, this exit records the run.
        if (AppPreferences.getInstance().sharedPreferences?.getBoolean("SHARED_PREFERENCES_IS_INTEROP_ACTIVATED", false) != true) {
            DataConverter.logDebug("INTEROP IS NOT ACTIVATED return from AddOnStibSecretsBackgroundRefreshWorker")
            recordWorkerExecution()
            return ListenableWorker.Result.success()
        }

        // Check whether the secrets should be requested from the server
        if (!AppPreferences.getInstance().shouldCallGetStibSecretFromApi()) {
            recordWorkerExecution()
            return ListenableWorker.Result.success()
        }

        // </editor-fold>
        // <editor-fold desc="Execute REST API call">
        val apiClientProvider = ApiClientProvider.instance!!
        val refreshApi = RefreshApi::class.java
        val webClientService: RefreshApi =
            apiClientProvider.createRetrofit(apiClientProvider.createHttpClient(false), apiClientProvider.gson).create(refreshApi)

        val addOnRepository: AddOnRepository? =
            AddOnRepository(webClientService, securePreferences, roomManager)
        val getStibSecretResponse: GetStibValidationSecretResponse? =
            addOnRepository!!.fetchAddOn(SdkPreferences.getCurrentSdkServiceId(), SdkPreferences.getCurrentSdkLanguage())
        // A null response, or a missing or non-zero executionCode, yields failure without
        // recording the run. A response with no returnedData is accepted.
        if (getStibSecretResponse == null) return ListenableWorker.Result.failure()
        val returnedData = getStibSecretResponse.returnedData
        if (returnedData != null) {
            val resultCode = returnedData.executionCode
            if (resultCode == null || resultCode != 0) return ListenableWorker.Result.failure()
        }
        val stibSecretsResponse = getStibSecretResponse.stibSecretsResponseFromApi
        // stibSecretsResponseFromApi is passed on even when null. A null response or
        // timeSlotValidity gives 0 on the next line, which leaves the schedule unchanged.
        AppPreferences.getInstance().saveStibSecrets(stibSecretsResponse)
        val timeSlotValiditySeconds = stibSecretsResponse?.timeSlotValidity?.toLong() ?: 0L
        // Only a validity above 900 seconds that differs from the stored period reschedules. For
        // example, 3600 with a stored 7200 sets the period to 3600 and re-enqueues, while 600 is
        // ignored. 15 minutes is the WorkManager minimum periodic interval.
        if (timeSlotValiditySeconds > 15 * 60 && AppPreferences.getInstance().addOnBackgroundRefreshPeriod != timeSlotValiditySeconds) {
            AppPreferences.getInstance().addOnBackgroundRefreshPeriod = timeSlotValiditySeconds
            val workManager = WorkManager.getInstance(context)
            val workRequestBuilder = PeriodicWorkRequest.Builder(AddOnStibSecretsBackgroundRefreshWorker::class.java,
                AppPreferences.getInstance().addOnBackgroundRefreshPeriod,
                TimeUnit.SECONDS)
            val constraintsBuilder = Constraints.Builder()
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            val constraints = constraintsBuilder.build()
            workRequestBuilder.setConstraints(constraints)
            // UPDATE applies the new period and the network constraint to the existing unique work
            // with this name instead of adding a second copy.
            workManager.enqueueUniquePeriodicWork("WORKER_TAG_REFRESH_VIX_SECRET", ExistingPeriodicWorkPolicy.UPDATE, workRequestBuilder.build())
        }
        // </editor-fold>

        recordWorkerExecution()
        ListenableWorker.Result.success()
    } catch (exception: java.lang.Exception) {
        // Any exception from the checks, the API call or the rescheduling ends here as failure,
        // and the run is not recorded.
        ErrorUtils.logException(exception)
        return ListenableWorker.Result.failure()
    } finally {
        // This runs on every return inside try, including the early success exits.
        if (lockAcquired) ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}

fun recordWorkerExecution() {
    // Errors while persisting the moment are logged and swallowed, so the caller's result does not
    // change.
    try {
        // makes sure to record the call in persistence
        AppPreferences.getInstance().setLastRefreshAddOnStibSecretsWorkerExecutionMoment(TimeUtils.now())
    } catch (e: java.lang.Exception) {
        ErrorUtils.logException(e)
        // NOT BLOCKING
    }
}
