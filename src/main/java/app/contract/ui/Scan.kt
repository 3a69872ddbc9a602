/*
 * Singleton ScanState case that makes ScanContent emit the scan bottom sheet.
 */
package app.contract.ui

data object Scan : ScanState()
