/*
 * Registers the library's background jobs with WorkManager and, on a worker-system version
 * upgrade, clears and re-registers them. runVersionMigration is the upgrade entry point: under a
 * single-permit semaphore it reads the stored version, cancels all work, calls scheduleAllWorkers
 * and then records the new version. Each schedule function builds one request that needs a
 * connected network and enqueues it under a fixed unique name, so repeated calls keep or replace
 * the existing job rather than adding another. Every function catches and logs its own exceptions
 * instead of throwing to its caller.
 */
package eu.zensarel.ticketingandroidlibrary.schedule

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addons.common.worker.AddOnKeysBackgroundRefreshWorker
import eu.zensarel.ticketingandroidlibrary.addons.stib.worker.AddOnStibSecretsBackgroundRefreshWorker
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.library.worker.PrepareApplicationWorker
import eu.zensarel.ticketingandroidlibrary.library.worker.ServiceInfoUpdateWorker
import eu.zensarel.ticketingandroidlibrary.library.worker.ValidationOfflineSynchronizerWorker
import eu.zensarel.ticketingandroidlibrary.library.worker.ZoneSynchronizerWorker
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.lang.ref.WeakReference
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

object WorkScheduler {
    /**
     * One permit, so concurrent runVersionMigration calls run one after another; the field is
     * public, so other code can hold it too.
     */
    val migrationLock = Semaphore(1)

    fun runVersionMigration(context: Context, roomManager: DatabaseManager) {
        try {
            // Blocks the calling thread until any other holder releases the permit.
            migrationLock.acquire()

            val contextRef = WeakReference(context)

            // When the database is reported invalidated, the version marker is written without
            // touching WorkManager at all.
            if (RoomStateChecks.isInvalidated(roomManager)) {
                AppPreferences.instance.setWorkerSystemVersion()
            } else {
                // A missing preferences object and a missing key both read as 0, which is below 2;
                // for example, a fresh install with nothing stored goes through cancelAllWork and
                // scheduleAllWorkers.
                val currentVersion = AppPreferences.instance.sharedPreferences
                    ?.getInt("SHARED_PREFERENCES_WORKER_SYSTEM_VERSION_KEY", 0) ?: 0

                // Workers are rescheduled only while the stored worker system version is below 2
                if (currentVersion < 2) {
                    val applicationContext = context.applicationContext
                    
                    val workManager = WorkManager.getInstance(applicationContext)
                    // Cancels every job in this app's WorkManager, not just those this object
                    // enqueues; a pending WORKER_TAG_REFRESH_ZONES job, for instance, is dropped
                    // and scheduleAllWorkers does not re-add it.
                    workManager.cancelAllWork()
                    scheduleAllWorkers(applicationContext)

                    // This runs only after the steps above, so an exception from cancelAllWork or
                    // scheduleAllWorkers skips it and a later call tries again.
                    AppPreferences.instance.setWorkerSystemVersion()
                }
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        } finally {
            // Runs on every path, exceptions included, so the permit is handed back for the next
            // caller.
            ConcurrencyUtils.releaseSemaphore(migrationLock)
        }
    }

    /**
     * The period is the stored addOnBackgroundRefreshPeriod read as seconds, and WorkManager
     * raises any period below its 15-minute minimum to that minimum. With KEEP, an existing job
     * under this name is left as is, so a changed period takes effect only after that job is
     * cancelled, as runVersionMigration does.
     */
    fun scheduleStibSecretsRefresh(context: Context) {
        try {
            val applicationContext = context.applicationContext
            val wm = WorkManager.getInstance(applicationContext)
            val delay = AppPreferences.instance.addOnBackgroundRefreshPeriod
            val work = PeriodicWorkRequest.Builder(
                AddOnStibSecretsBackgroundRefreshWorker::class.java,
                delay,
                TimeUnit.SECONDS
            )
            work.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            wm.enqueueUniquePeriodicWork("WORKER_TAG_REFRESH_VIX_SECRET", ExistingPeriodicWorkPolicy.KEEP, work.build())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Because of KEEP, calling this on every start leaves the running 24-hour schedule and its
     * timer untouched instead of restarting it.
     */
    fun scheduleDataSync(context: Context) {
        try {
            val applicationContext = context.applicationContext
            val wm = WorkManager.getInstance(applicationContext)
            val work = PeriodicWorkRequest.Builder(
                PrepareApplicationWorker::class.java,
                24,
                TimeUnit.HOURS
            ).apply {
                setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            }

            wm.enqueueUniquePeriodicWork("WORKER_TAG_SYNC_DATA_WITH_SERVER", ExistingPeriodicWorkPolicy.KEEP, work.build())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * With a 27-hour period, this job's runs move 3 hours later each day relative to the 24-hour
     * jobs.
     */
    fun scheduleServiceInfoSync(context: Context) {
        try {
            val applicationContext = context.applicationContext
            val wm = WorkManager.getInstance(applicationContext)
            val work = PeriodicWorkRequest.Builder(
                ServiceInfoUpdateWorker::class.java,
                27,
                TimeUnit.HOURS
            ).apply {
                setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            }

            wm.enqueueUniquePeriodicWork("WORKER_TAG_SYNC_SERVICE_INFO_DATA", ExistingPeriodicWorkPolicy.KEEP, work.build())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Same 24-hour, KEEP setup as scheduleDataSync, under its own unique name, so the two jobs are
     * scheduled independently.
     */
    fun scheduleOfflineValidationSync(context: Context) {
        try {
            val applicationContext = context.applicationContext
            val wm = WorkManager.getInstance(applicationContext)
            val work = PeriodicWorkRequest.Builder(
                ValidationOfflineSynchronizerWorker::class.java,
                24,
                TimeUnit.HOURS
            ).apply {
                setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            }

            wm.enqueueUniquePeriodicWork("WORKER_TAG_SYNC_OFFLINE_VALIDATION_DATA", ExistingPeriodicWorkPolicy.KEEP, work.build())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * A one-time job that scheduleAllWorkers does not enqueue, so it runs only when this is called
     * directly.
     */
    fun scheduleZoneRefresh(context: Context) {
        try {
            val applicationContext = context.applicationContext
            val wm = WorkManager.getInstance(applicationContext)
            val work = OneTimeWorkRequest.Builder(
                ZoneSynchronizerWorker::class.java
            ).apply {
                setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            }

            // REPLACE cancels any pending or running job with this name and enqueues the new one,
            // so each call restarts the zone sync rather than being ignored.
            wm.enqueueUniqueWork(
                "WORKER_TAG_REFRESH_ZONES",
                ExistingWorkPolicy.REPLACE,
                listOf(work.build())
            )
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Enqueues the five periodic jobs; each callee catches its own exceptions, so one failing
     * enqueue does not stop the rest.
     */
    fun scheduleAllWorkers(context: Context) {
        try {
            val contextRef = WeakReference(context)

            scheduleDataSync(context)
            scheduleOfflineValidationSync(context)
            scheduleStibSecretsRefresh(context)
            scheduleAddOnKeysRefresh(context)
            scheduleServiceInfoSync(context)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * With a 12-hour period, the add-on keys refresh twice as often as the daily sync jobs.
     */
    fun scheduleAddOnKeysRefresh(context: Context) {
        try {
            val applicationContext = context.applicationContext
            val wm = WorkManager.getInstance(applicationContext)
            val work = PeriodicWorkRequest.Builder(
                AddOnKeysBackgroundRefreshWorker::class.java,
                12,
                TimeUnit.HOURS
            ).apply {
                setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            }

            wm.enqueueUniquePeriodicWork("WORKER_TAG_REFRESH_ADDON_KEYS", ExistingPeriodicWorkPolicy.KEEP, work.build())
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
