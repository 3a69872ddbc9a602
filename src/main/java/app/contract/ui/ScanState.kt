/*
 * A sealed scan-state hierarchy in which Add carries a nullable id.
 */
package app.contract.ui

sealed class ScanState {
    data class Add(val id: String?) : ScanState()
}
