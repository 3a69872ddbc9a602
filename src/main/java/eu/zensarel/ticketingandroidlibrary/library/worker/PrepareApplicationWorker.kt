package eu.zensarel.ticketingandroidlibrary.library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.worker.prepareApplicationWorkers

/**
 * A [CoroutineWorker] implementation that prepares the application in the background.
 *
 * It delegates the preparation work to the top-level prepareApplicationWorkers() function
 * and returns its result.
 *
 * @param appContext [Context] The application context.
 * @param params [WorkerParameters] Configuration parameters passed to the worker.
 */
class PrepareApplicationWorker(appContext: Context,
                               params: WorkerParameters
) :
    CoroutineWorker(appContext, params) {
    /**
     * Kept so doWork can hand the WorkManager-supplied context to the shared preparation routine.
     */
    private val context: Context = appContext

    override suspend fun doWork(): Result {
        DataConverter.logDebug("STARTING PrepareApplicationWorker")
        // The result from prepareApplicationWorkers goes to WorkManager unchanged, so its success,
        // retry or failure decides how this run is treated.
        return prepareApplicationWorkers(context)
    }
}
