/*
 * Reports ANRs of this app. reportAnr scans processes in error state and keeps NOT_RESPONDING
 * entries whose uid equals MY_UID. For each one it turns the main looper thread's stack into a
 * JSON array string and passes it, with the entry's short message, to an InstrumentData.
 * lastStackTrace persists between calls, so a stack equal to the last reported one is skipped.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.camera.camera2.internal.i_2
import app.util2.InstrumentUtils
import app.crash.CrashGuard
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    @JvmField
    val MY_UID = Process.myUid()

    @JvmField
    val EXECUTOR: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStackTrace: String? = ""

    @JvmField
    val detectorTask = i_2(15)

    @JvmStatic
    fun reportAnr(am: ActivityManager) {
        if (CrashGuard.isCrashing(AnrDetector::class.java)) return
        try {
            // A null list from the ActivityManager ends the scan with nothing reported.
            val processes = am.processesInErrorState ?: return
            for (processErrorState in processes) {
                if (processErrorState.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    || processErrorState.uid != MY_UID
                ) continue

                val thread = Looper.getMainLooper().thread
                val stackTrace = thread.stackTrace
                val stackTraceJson = JSONArray().apply {
                    stackTrace.forEach { put(it.toString()) }
                }.toString()

                // Only report a new stack trace of a blocked main thread
                if (stackTraceJson == lastStackTrace)
                    continue

                if (!InstrumentUtils.isBlocked(thread))
                    continue

                // This is set only after the blocked check passes, so a sample taken while the
                // thread was not blocked never suppresses a later report of the same stack.
                lastStackTrace = stackTraceJson

                InstrumentData(
                    processErrorState.shortMsg,
                    stackTraceJson,
                    null
                ).b()
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
