package eu.zensarel.ticketingandroidlibrary.validation

import java.util.Date

/**
 * Process-wide state held only in memory, shared by every caller.
 */
object ValidationState {
    var lastSyncDate: Date =  Date()
    fun resetLastSyncDate() {
        lastSyncDate = Date()
    }
    /**
     * The counters can only be reset to zero from outside this object.
     */
    var syncCount: Int = 0
        private set
    fun resetSyncCount() {
        syncCount = 0
    }
    var pendingCount: Int = 0
        private set
    fun resetPendingCount() {
        pendingCount = 0
    }
    var attempts:Int = 0
        private set
    fun resetAttempts() {
        attempts = 0
    }
    var lastMessage: String=""

    var dpm=""
    var hpm=""
    var codeQr=""
    var ticketCode=""
}
