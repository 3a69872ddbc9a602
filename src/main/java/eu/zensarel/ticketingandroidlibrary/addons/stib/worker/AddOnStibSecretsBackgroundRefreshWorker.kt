/*
 * Runs the STIB add-on secrets refresh as a WorkManager coroutine job, handing it the worker's
 * context.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.ticketingandroidlibrary.worker.refreshAddOnStibSecrets

/**
 * Performs background refresh of the STIB add-on secrets.
 */
class AddOnStibSecretsBackgroundRefreshWorker(
    @JvmField val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext = appContext, params = params) {
    /**
     * The helper's Result is returned unchanged, so it alone decides success, retry or failure.
     */
    override suspend fun doWork(): Result = refreshAddOnStibSecrets(appContext)
}
