/*
 * WorkManager coroutine worker that hands all of its work to addOnKeysBackgroundRefresh and
 * returns that call's Result as its own outcome.
 */
package eu.zensarel.ticketingandroidlibrary.addons.common.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.ticketingandroidlibrary.worker.addOnKeysBackgroundRefresh

/**
 * The context is kept as a property so it can be passed to the refresh function.
 */
class AddOnKeysBackgroundRefreshWorker(val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result =
        addOnKeysBackgroundRefresh(context = appContext)
}
