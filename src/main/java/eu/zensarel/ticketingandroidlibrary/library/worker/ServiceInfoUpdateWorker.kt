package eu.zensarel.ticketingandroidlibrary.library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.worker.ServiceInfoUpdateWorker2.runServiceInfoUpdate

/**
 * A [CoroutineWorker] that runs the service info update.
 *
 * @property context [Context]  The application context, provided by the WorkManager framework.
 *
 * @param appContext [Context]  The application context, provided by the WorkManager framework.
 * @param params [WorkerParameters]  Parameters for configuring this worker, including run-attempt count.
 */
class ServiceInfoUpdateWorker(appContext: Context,
                              params: WorkerParameters
)
    : CoroutineWorker(appContext, params)
{
    /**
     * Kept so doWork can hand the WorkManager-supplied context to the shared update routine.
     */
    private val context: Context = appContext

    /**
     * Runs the service info update.
     * @return [Result] - The result of the work
     */
    override suspend fun doWork(): Result {
        DataConverter.logDebug("STARTING ServiceInfoUpdateWorker")
        // Whatever runServiceInfoUpdate returns, including a retry, goes to WorkManager unchanged;
        // this worker adds no retry or error handling of its own.
        return runServiceInfoUpdate(context = context)
    }
}
