// Stand-in for the error-reporting library `errorcatcher` that the ticketing library reports through
// (no registry serves it). Own code, only the members the library calls: reports go to the Android log.
package errorcatcher

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ErrorCatcher {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun report(e: Throwable) {
        Log.w("ErrorCatcher", "reported", e)
    }

    fun sendError(e: Throwable) = report(e)
}
