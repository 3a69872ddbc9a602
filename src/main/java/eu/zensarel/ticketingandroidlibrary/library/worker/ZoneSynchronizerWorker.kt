package eu.zensarel.ticketingandroidlibrary.library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.worker.zoneSynchronizerWorkerTreatment

/**
 * A [CoroutineWorker] implementation for synchronizing zone data.
 *
 * @property context [Context] The application context, provided by the WorkManager framework.
 * @param appContext [Context] The application context, provided by the WorkManager framework.
 * @param params [WorkerParameters] Parameters for configuring this worker,
 * including run-attempt count.
 * @see zoneSynchronizerWorkerTreatment
 */
class ZoneSynchronizerWorker(appContext: Context,
                             params: WorkerParameters
)
    : CoroutineWorker(appContext, params) {
    /**
     * Kept so doWork can hand the WorkManager-supplied context to the shared zone treatment.
     */
    private val context: Context = appContext

    /**
     * Runs the zone synchronization treatment.
     * @return [Result] - The result of the work
     */
    override suspend fun doWork(): Result {
        DataConverter.logDebug("STARTING ZoneSynchronizerWorker")
        // Whatever zoneSynchronizerWorkerTreatment returns, including a retry, goes to WorkManager
        // unchanged; this worker adds no retry or error handling of its own.
        return zoneSynchronizerWorkerTreatment(context = context)
    }
}
