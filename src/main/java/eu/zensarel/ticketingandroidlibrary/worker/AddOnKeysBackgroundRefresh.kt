/*
 * Runs the background refresh of add-on keys under a shared mutex, and does real work at most once
 * per 12 hours based on a stored timestamp. After the time check it initializes the API client,
 * preferences and database. It returns success early when there is no current transport file, or
 * when the database state checks say it is invalidated or not installed. With interop activated it
 * builds a gateway, submits a keys request, and stores both the response and the refresh moment.
 * Otherwise it stores only the moment. The mutex is released in the finally block on every exit
 * path.
 */
package eu.zensarel.ticketingandroidlibrary.worker

import android.content.Context
import androidx.work.ListenableWorker
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerRequest
import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerResponse
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.addonsapi.AddonsKeyService
import eu.zensarel.ticketingandroidlibrary.commonaddon.GatewayHolder
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.TimeUtils
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences

suspend fun addOnKeysBackgroundRefresh(context: Context): ListenableWorker.Result {
        var response: GetAddOnKeysFromServerResponse? = null

        try {
            DataConverter.logDebug("START function addOnKeysBackgroundRefreshWorkerTreatment")
            val mutex = SyncLockHolder.pool
            // The lock covers the whole body. Every early return still passes through the finally
            // block that releases it.
            mutex.lock()
            DataConverter.logDebug("START function addOnKeysBackgroundRefreshWorkerTreatment SEMAPHORE ACQUIRED")
            val appPreferences = AppPreferences.getInstance().sharedPreferences
            val lastMoment = appPreferences?.getLong("lastRefreshAddOnKeysWorkerExecutionMoment", -1L) ?: -1L
            val hoursDiff = TimeUtils.hoursSince(lastMoment)
            // For example, a last run 5 hours ago gives 5, which is below 12, so the worker
            // reports success without contacting the server.
            if (hoursDiff < 12) {
                return ListenableWorker.Result.success()
            }

            val securePreferences = SecurePreferences.getInstance(context.applicationContext)
            val roomManager = DatabaseManager.getInstance(securePreferences, context.applicationContext)
            // An initialization failure is only logged. If no instance exists afterwards, the
            // instance!! call below throws, and the outer catch turns that into failure.
            try {
                ApiClientProvider.initialize(securePreferences, roomManager)
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }

            SdkPreferences.initialize(context)
            AppPreferences.initialize(context)
            val appPrefs = AppPreferences.getInstance()
            val transportFile = roomManager.getTransportRepository().findCurrentFile()
            // These early exits do not update the timestamp, so the next run checks again instead
            // of waiting 12 hours.
            if (transportFile == null) {
                return ListenableWorker.Result.success()
            }
            if (RoomStateChecks.isInvalidated(roomManager)) {
                return ListenableWorker.Result.success()
            }

            if (RoomStateChecks.isNotInstalled(roomManager)) {
                return ListenableWorker.Result.success()
            }
            // Read again: the preferences may only be available after initialize()
            val interopActivated = appPrefs.sharedPreferences?.getBoolean("SHARED_PREFERENCES_IS_INTEROP_ACTIVATED", false) ?: false
            if (interopActivated) {
                val apiClient = ApiClientProvider.instance!!
                val gateway = GatewayHolder(
                    apiClient.createRetrofit(
                        apiClient.createHttpClient(false),
                        apiClient.gson
                    ).create(AddonsKeyService::class.java),
                    securePreferences,
                    roomManager
                )
       val applicationRequest = ApplicationRequest(
                gateway.roomEncryptionKeyStrongReference,
                gateway.roomManagerStrongReference,
                SdkPreferences.getInstance().currentSdkServiceId,
                SdkPreferences.getInstance().currentSdkLanguage
                )
                val remoteCustomerIdValue = appPrefs.remoteCustomerId
                val addOnKeysRequestObject = GetAddOnKeysFromServerRequest(
                applicationRequest,
                remoteCustomerIdValue)
                response = gateway.commonAddonGatewayInterface.submitAddonsKeys(addOnKeysRequestObject)
                if (response == null) {
                    return ListenableWorker.Result.failure()
                } else if (response.returnedData != null) {
                    val code = response.returnedData!!.executionCode
                    if (code == null || code != 0) {
                        return ListenableWorker.Result.failure()
                    }
                }
                // The response is stored before the timestamp. If writing the timestamp then
                // throws, the response is kept, and the method falls through to the final success.
                appPrefs.setAddOnKeysFromServerResponse(response)
                try {
                    appPrefs.setLastRefreshAddOnKeysWorkerExecutionMoment(TimeUtils.now())
                    return ListenableWorker.Result.success()
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
            } else {
                DataConverter.logDebug("INTEROP IS NOT ACTIVATED return from addOnKeysBackgroundRefreshWorkerTreatment")
                try {
                    // Even without interop the moment is recorded, so the next 12 hours of runs
                    // skip straight to success.
                    appPrefs.setLastRefreshAddOnKeysWorkerExecutionMoment(TimeUtils.now())
                    return ListenableWorker.Result.success()
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
            }
        } catch (e: Exception) {

            // Any exception not caught inside, including a failed server call, ends the run as
            // failure.
            ErrorUtils.logException(e)
            return ListenableWorker.Result.failure()
        }finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
        // Reached only when writing the timestamp threw in either branch. The run still reports
        // success.
        return ListenableWorker.Result.success()
    }
