package be.evletor.mivb.mobile.beltefen.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import app.contract.ui.Close
import app.contract.ui.ScanState
import kotlinx.coroutines.flow.FlowCollector

/*
    * Collector implementation
    * @param scanningState Boolean state to track if scanning is in progress
    * @param snackbarHostState SnackbarHostState to show messages
    * @param context Context to access string resources
    * @param pagerState PagerState to control the displayed card
    * @param resultState MutableState to hold the scan result state

 */
class ScanResultCollector(
    private val scanningState: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val pagerState: PagerState,
    private val resultState: MutableState<ScanState>,
) : FlowCollector<MyBeltefenCardsViewModel.ScannedEvent> {
    override suspend fun emit(value: MyBeltefenCardsViewModel.ScannedEvent) {
        handleScanResult(value)
    }

    /**
     * Handles the scan result by updating UI state and showing appropriate messages.
     * - If the card was found (displayedCardIndex != -1), scrolls to the corresponding page and sets the result state to Close.
     * - If the card was not found (displayedCardIndex == -1), shows a snackbar with an error message.
     * - If there is no index, nothing else happens.
     */
    private suspend fun handleScanResult(value: MyBeltefenCardsViewModel.ScannedEvent) {
        // Cleared first and for every outcome, including a null index, so the scanning flag never
        // stays set after an event.
        scanningState.value = false

        val displayedCardIndex = value.displayedCardIndex

        if (displayedCardIndex == -1) {
            val message = context.getString(R.string.beltefen_scan_error_cardnotfound)
            // With Indefinite duration this suspends until the snackbar is dismissed. Emit, and
            // with it the next event from the flow, waits until then.
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Indefinite
            )
        } else {
            // A null index ends here, with no scroll and no change to resultState.
            displayedCardIndex?.let { index ->
                pagerState.scrollToPage(index)

                // Set only after scrollToPage returns, so Close follows the page change. If the
                // scroll is cancelled, it is never set.
                resultState.value = Close
            }
        }

    }
}
