package logging

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logger of the ticketing library's caught exceptions: each one goes to the Android log, and with
 * [report] set also to the crash reporter once [init] has seen a Firebase app. Every call site
 * passes report = false today.
 */
object ExceptionLogger {
    private const val TAG = "TicketingLibrary"
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun log(throwable: Throwable, report: Boolean) = write(Log.WARN, throwable, report)

    @JvmStatic
    fun logError(throwable: Throwable, report: Boolean) = write(Log.ERROR, throwable, report)

    @JvmStatic
    fun logException(throwable: Throwable, report: Boolean) = write(Log.ERROR, throwable, report)

    @JvmStatic
    fun report(throwable: Throwable, report: Boolean) = write(Log.ERROR, throwable, report)

    private fun write(priority: Int, throwable: Throwable, report: Boolean) {
        Log.println(priority, TAG, Log.getStackTraceString(throwable))
        val context = appContext ?: return
        if (report && FirebaseApp.getApps(context).isNotEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}

/** Logs this exception through [ExceptionLogger]. */
fun Throwable.logException(report: Boolean) = ExceptionLogger.logException(this, report)
