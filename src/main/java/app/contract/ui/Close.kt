/*
 * Singleton ScanState case for which ScanContent emits no scan sheet.
 */
package app.contract.ui

data object Close : ScanState()
