package eu.zensarel.ticketingandroidlibrary.library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.worker.ValidationOfflineSynchronizerWorker2.runValidationSync

/**
 * A [CoroutineWorker] that synchronizes offline validation data.
 * This is a background task, no UI should be present going through the flow.
 *
 * @property context [Context]  The application context, provided by the WorkManager framework.
 * @param appContext [Context]  The application context, provided by the WorkManager framework.
 * @param params [WorkerParameters]  Parameters for configuring this worker, including run-attempt count.
 */
class ValidationOfflineSynchronizerWorker(appContext: Context,
                                          params: WorkerParameters
)
    : CoroutineWorker(appContext, params)
{
    /**
     * Kept so doWork can hand the WorkManager-supplied context to the shared synchronization
     * routine.
     */
    private val context: Context = appContext

    /**
     * Runs the offline validation synchronization.
     * @return [Result] - The result of the work
     */
    override suspend fun doWork(): Result {
        DataConverter.logDebug("STARTING ValidationOfflineSynchronizerWorker")
        // Whatever runValidationSync returns, including a retry, goes to WorkManager unchanged;
        // this worker adds no retry or error handling of its own, so failures must be reported
        // through that result.
        return runValidationSync(context = context)
    }
}
