package eu.zensarel.ticketingandroidlibrary.validation

import java.util.Date

/**
 * Process-wide state held only in memory, shared by every caller.
 */
object ValidationState {
    /** Time of the last synchronisation; null from the start of a validation run until one is known. */
    var lastSyncDate: Date? =  Date()
    fun resetLastSyncDate() {
        lastSyncDate = Date()
    }
    /** Attempt counters of the add-on requests: the validators count up, a new run resets them. */
    var syncCount: Int = 0
    fun resetSyncCount() {
        syncCount = 0
    }
    var pendingCount: Int = 0
    fun resetPendingCount() {
        pendingCount = 0
    }
    var attempts:Int = 0
    fun resetAttempts() {
        attempts = 0
    }
    var lastMessage: String=""

    var dpm=""
    var hpm=""
    var codeQr=""
    var ticketCode=""

    /** The caller's data of the current validation run (symmetric key, traveller names), the add-on public key and the lot QR. */
    var currentWalletVersion = ""
    var currentDpm = ""
    var currentLotArchiveId = ""
    var passPublicKey: String? = null
    var lotId = ""
}
