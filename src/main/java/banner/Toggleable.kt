package banner

/** A screen that follows the app's online/offline toggle (PurchaseHistoryFragment). */
interface Toggleable {
    fun onToggleChanged(enabled: Boolean)
}
