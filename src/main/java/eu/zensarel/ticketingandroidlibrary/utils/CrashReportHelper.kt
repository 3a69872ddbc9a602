package eu.zensarel.ticketingandroidlibrary.utils

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.Logger

/** Reporting and debug-log names used by the add-on key registry; they forward to the library's own helpers. */
object CrashReportHelper {
    fun logException(exception: Exception) = ErrorUtils.logException(exception)
}

fun writeLog(message: String) = Logger.log(message)
