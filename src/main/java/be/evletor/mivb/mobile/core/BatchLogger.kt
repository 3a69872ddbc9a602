/*
 * Buffers log lines per named session in memory. When a session ends, it sends the whole
 * transcript to the crash reporter and records an exception if one was passed or if any line
 * contains ERROR. Callers start a session, add info and error lines, then end it; lines sent to a
 * key with no started session are dropped. Ending clears the queue but keeps the key, so the next
 * start reuses it.
 */
package be.evletor.mivb.mobile.core

import com.noveogroup.android.log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import crash.CrashReporter
import preference.AppPreferencesStore
import com.noveogroup.android.log.LoggerManager

class BatchLogger(
    private val sharedPreferencesUtil: AppPreferencesStore,
) {

    private val sessions: ConcurrentHashMap<String, ConcurrentLinkedQueue<String>> = ConcurrentHashMap()

    private val logger: Logger = LoggerManager.getLogger("")

    fun startSession(sessionKey: String, walletId: String) {
        if (!sessions.containsKey(sessionKey)) {
            sessions[sessionKey] = ConcurrentLinkedQueue()
        }
        sessions[sessionKey]?.add("[SESSION START] $sessionKey walletId: $walletId")
    }

    fun logInfo(sessionKey: String, message: String) {
        sessions[sessionKey]?.add("[INFO] $message")
    }

    fun logError(sessionKey: String, message: String) {
        sessions[sessionKey]?.add("[\u274c ERROR] $message")
    }

    fun endSession(sessionKey: String, exception: BatchLoggerException?) {
        exception?.let {
            logError(sessionKey, it.message)
        }
        sessions[sessionKey]?.add("[SESSION END] $sessionKey")
        val crashReporter = CrashReporter.getInstance()
        val logs = sessions[sessionKey]?.joinToString("\n") ?: ""
        // A session that logged an error but ended without an exception still gets one for the two
        // known keys. For example, GalvinorInit becomes a GalvinorInitException with an empty
        // message, while other keys record nothing.
        val e = if (logs.contains("ERROR") && exception == null) {
            when (sessionKey) {
                "GalvinorInit" -> BatchLoggerException.GalvinorInitException("")
                "PurchaseFlow" -> BatchLoggerException.GalvinorPurchaseException("")
                else -> null
            }
        } else exception

        crashReporter.log(logs)
        if (e != null) {
            // Appends the stored wallet id to the message, which is possible only because message
            // is a var.
            e.message += " ${sharedPreferencesUtil.getGalvinorWalletId()}"
            logger.print(Logger.Level.INFO, null, "recordException")

            crashReporter.recordException(e)
        }
        sessions[sessionKey]?.clear()
    }

    fun logGalvinorInitError(error: String?) {
        val sessionKey = "GalvinorInit"
        endSession(sessionKey, error?.let {
            BatchLoggerException.GalvinorInitException(it)
        })
    }

    fun logPurchaseError(error: String?) {
        val sessionKey = "PurchaseFlow"
        endSession(sessionKey, error?.let { BatchLoggerException.GalvinorPurchaseException(it) })
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
