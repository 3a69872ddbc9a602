/*
 * Runs a fixed sequence of background refresh treatments on an IO-dispatcher coroutine, one run at
 * a time. launchWorkers returns right after launching. Each launched coroutine takes the shared
 * mutex, calls the steps in order (add-on keys, add-on secrets, zone synchronization, application
 * preparation, zone synchronization again, service info), then releases the mutex. Errors are
 * logged, so a failing step cancels the rest of that run but does not block later runs.
 */
package eu.zensarel.ticketingandroidlibrary.schedule

import android.content.Context
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.worker.addOnKeysBackgroundRefresh
import eu.zensarel.ticketingandroidlibrary.worker.prepareApplicationWorkers
import eu.zensarel.ticketingandroidlibrary.worker.refreshAddOnStibSecrets
import eu.zensarel.ticketingandroidlibrary.worker.ServiceInfoUpdateWorker2.runServiceInfoUpdate
import eu.zensarel.ticketingandroidlibrary.worker.zoneSynchronizerWorkerTreatment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The WorkersLauncher runs the background worker treatments one after another, guarded by a mutex.
 */
object WorkersLauncher {
    /**
     * Held by the singleton and never cancelled here, so a launched run keeps going after the
     * caller is gone.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO)
    /**
     * One mutex shared by all calls, so overlapping launchWorkers calls queue up and their runs
     * never interleave.
     */
    private val mutex = Mutex()

    /**
     * Non-blocking for the caller; the work happens in the launched coroutine.
     */
    fun launchWorkers(context: Context) {
        try {
            DataConverter.logDebug("STARTING function launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
            scope.launch {
                try {
                    mutex.lock()
                    // Add on keys refresh
                    DataConverter.logDebug("STARTING function addOnKeysBackgroundRefreshWorkerTreatment in launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
                    addOnKeysBackgroundRefresh(context.applicationContext)
                    // Add on secrets update
                    DataConverter.logDebug("STARTING function addOnStibSecretsBackgroundRefreshWorkerTreatment in launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
                    refreshAddOnStibSecrets(context.applicationContext)
                    // zone synchronization
                    DataConverter.logDebug("STARTING function zoneSynchronizerWorkerTreatment in launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
                    zoneSynchronizerWorkerTreatment(context.applicationContext)
                    // application preparation
                    DataConverter.logDebug("STARTING function prepareApplicationWorkerTreatment in launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
                    prepareApplicationWorkers(context.applicationContext)
                    // zone synchronization again, once the application is prepared
                    DataConverter.logDebug("STARTING function zoneSynchronizerWorkerTreatment in launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
                    zoneSynchronizerWorkerTreatment(context.applicationContext)
                    // service info
                    DataConverter.logDebug("STARTING function serviceInfoUpdateWorkerTreatment in launcherWorkersAsSoonAsCardIsReadyWith of WorkersExecutionChecker")
                    runServiceInfoUpdate(context.applicationContext)
                } catch (ex: Exception) {
                    // Any exception ends this run, and the remaining steps are skipped until the
                    // next call.
                    ErrorUtils.logException(ex)
                } finally {
                    try {
                        // Has its own try, so an unlock failure is logged instead of escaping to
                        // the scope, which has no exception handler.
                        mutex.unlock()
                    } catch (ex: Exception) {
                        ErrorUtils.logException(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            // Only catches failures that happen while starting the launch, since step errors are
            // handled inside the coroutine.
            ErrorUtils.logException(ex)
        }
    }
}
