/*
 * Immutable state for the cards screen; by default mobibs holds one placeholder, nothing is
 * loading, no card, error or scan type is set, and the scan buttons are enabled.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.presentation.ScanType
import app.defaults.TextSpec

data class MyBeltefenCardsState(
    val mobibs: List<Beltefen> = listOf(Beltefen.createPlaceholder()),
    val isLoading: Boolean = false,
    val beltefen: Beltefen? = null,
    val beltefenNumberError: TextSpec? = null,
    val isScanButtonsEnabled: Boolean = true,
    val scanType: ScanType? = null,
)
