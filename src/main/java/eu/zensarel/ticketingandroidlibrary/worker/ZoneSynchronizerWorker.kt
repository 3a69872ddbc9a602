/*
 * Refreshes the locally stored zone and adjacent-zone tables from the server at most once per 12
 * hours, under a shared lock. It builds the database and network clients and skips work when the
 * service is invalidated or not installed. It then asks the server for the zone update date. If
 * both tables already hold rows and the stored date matches, it only records the run; otherwise it
 * downloads and replaces both tables, then stores the new date and the run moment.
 */
package eu.zensarel.ticketingandroidlibrary.worker

import android.content.Context
import androidx.work.ListenableWorker
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.TimeUtils
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences

suspend fun zoneSynchronizerWorkerTreatment(context: Context): ListenableWorker.Result {
    // Set only after lock() returns, so the finally block never releases a lock this call does not
    // hold, for instance when lock() itself throws.
    var lockAcquired = false
    try {
        DataConverter.logDebug("START function zoneSynchronizerWorkerTreatment")

        SyncLockHolder.pool.lock()
        lockAcquired = true

        val securePreferences = SecurePreferences.getInstance(context.applicationContext)
        DataConverter.logDebug("START function zoneSynchronizerWorkerTreatment SEMAPHORE ACQUIRED")

        // A missing moment (-1) counts as never run
        val lastRefreshZoneWorkerExecutionMoment =
            AppPreferences.instance.sharedPreferences
                ?.getLong("lastRefreshZonesWorkerExecutionMoment", -1L) ?: -1L
        val timeSinceLastTimeWorkerRun =
            TimeUtils.hoursSince(lastRefreshZoneWorkerExecutionMoment)

        // Example: a last run 5 hours ago gives 5, which is below 12, so the worker succeeds
        // without touching the network; at 12 or more it goes on.
        if (timeSinceLastTimeWorkerRun < 12) {
            return ListenableWorker.Result.success()
        }


        val databaseManager =
            DatabaseManager.getInstance(securePreferences, context.applicationContext)

        // Network
        try {
            // A failure here is only logged; if it leaves no client instance, the !! below throws
            // and the outer catch returns failure.
            ApiClientProvider.initialize(securePreferences, databaseManager)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

        SdkPreferences.initialize(context)

        val isInvalidated = RoomStateChecks.isInvalidated(databaseManager)

        // If either service check holds, no sync is done and the run counts as a success.
        if (isInvalidated) return ListenableWorker.Result.success()

        val isNotInstalled = RoomStateChecks.isNotInstalled(databaseManager)

        if (isNotInstalled) return ListenableWorker.Result.success()

        val pricingRepository = databaseManager.getZoneRepository()
        val dataRepository = databaseManager.getDataRepository()

        // Check Zone ok

        var currentlyStoredZones: Int = 0
        var currentlyStoredAdjacentZones: Int = 0
        // Each count falls back to 0 when its query throws, which rules out the date shortcut
        // below and forces a full reload.
        try {
            currentlyStoredZones = pricingRepository.zoneDao.all.size
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        try {
            currentlyStoredAdjacentZones = dataRepository.adjacentZoneDao.all.size
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        val currentZoneDatabaseUpdateDate = AppPreferences.instance.sharedPreferences
            ?.getString("SHARED_PREFERENCES_LAST_ZONE_UPDATE_DATE", null)

        val o2Repository = ApiClientProvider.createZoneRepository(ApiClientProvider.instance!!)

        val currentSdkServiceId = SdkPreferences.currentSdkServiceId
        val currentSdkLanguage = SdkPreferences.currentSdkLanguage

        val response = o2Repository.requestZoneStatus(currentSdkServiceId, currentSdkLanguage)

        val body = response ?: return ListenableWorker.Result.failure()

        val newZoneDatabaseUpdateDate: String =
            body.zoneLastUpdateDate ?: return ListenableWorker.Result.failure()

        // The shortcut needs both tables non-empty and an equal date; for example, 40 zones but 0
        // adjacent zones reloads both tables even when the dates match.
        if (currentlyStoredZones > 0 && currentlyStoredAdjacentZones > 0) {
            if (currentZoneDatabaseUpdateDate == newZoneDatabaseUpdateDate) {
                try {
                    val now = TimeUtils.now()
                    AppPreferences.instance.setLastRefreshZonesWorkerExecutionMoment(now)
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
                return ListenableWorker.Result.success()
            }
        }

        val zoneListResponse = o2Repository.requestZoneList(currentSdkServiceId, currentSdkLanguage)

        val zoneListResponseBody = zoneListResponse ?: return ListenableWorker.Result.failure()

        val zoneReturnedData = zoneListResponseBody.returnedData
        // A missing returnedData lets the reload go ahead; a present one needs executionCode
        // exactly 0, so null or 3 fails before anything is deleted and the stored zones stay
        // intact.
        if (zoneReturnedData != null) {
            val code = zoneReturnedData.executionCode
            if (code == null || code != 0) return ListenableWorker.Result.failure()
        }


        try {
            val zoneDao = pricingRepository.zoneDao
            // Delete and insert are separately guarded: a failed delete still attempts the insert,
            // and a failed insert leaves the table empty, which the count check turns into a
            // reload on the next run past the 12-hour window.
            zoneDao.deleteAll()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

        val zones = zoneListResponseBody.zones ?: emptyList()

        try {
            val zoneDao = pricingRepository.zoneDao
            zoneDao.insertAll(*zones.toTypedArray())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }


        // Zones are already replaced here, so a failure return before the date is stored keeps the
        // new zones beside the old stored date and run moment.
        val adjacentZoneListResponse =
            o2Repository.requestZoneInfo(currentSdkServiceId, currentSdkLanguage)

        val adjacentZoneListBody = adjacentZoneListResponse ?: return ListenableWorker.Result.failure()

        val adjacentZoneReturnedData = adjacentZoneListBody.returnedData
        if (adjacentZoneReturnedData != null) {
            val code = adjacentZoneReturnedData.executionCode
            if (code == null || code != 0) return ListenableWorker.Result.failure()
        }

        try {
            val adjacentZoneDao = dataRepository.adjacentZoneDao
            adjacentZoneDao.deleteAll()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

        val adjacentZones = adjacentZoneListBody.adjacentZones ?: emptyList()

        try {
            val adjacentZoneDao = dataRepository.adjacentZoneDao
            adjacentZoneDao.insertAll(*adjacentZones.toTypedArray())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

        // Unlike the next step this is unguarded: if it throws, the outer catch returns failure
        // and the run moment is not recorded.
        AppPreferences.instance.setLastZoneUpdateDate(newZoneDatabaseUpdateDate)
        try {
            val now = TimeUtils.now()
            AppPreferences.instance.setLastRefreshZonesWorkerExecutionMoment(now)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return ListenableWorker.Result.success()

    } catch (e: Exception) {
        ErrorUtils.logException(e)
        return ListenableWorker.Result.failure()
    } finally {
        if (lockAcquired) ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}
