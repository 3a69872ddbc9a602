package app.contract.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.defaults.TextSpec
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import app.beltefen.presentation.MyBeltefenCardsState
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction
import be.evletor.mivb.mobile.beltefen.ui.AddPersoCardModal
import nfc.NfcState

/**
 * Chooses the bottom sheet body from the current value of actionState.
 */
class BeltefenBottomSheetContent(
    private val state: MyBeltefenCardsState,
    private val nfcService: NfcState,
    private val onEvent: (AddPersoCardAction) -> Unit,
    private val actionState: MutableState<ScanState?>,
    private val sheetState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // null and any state other than Scan or Add render nothing.
        when (val action = actionState.value) {
            // Scan: MyBeltefenCardsRoot draws the add-by-number and scan form itself.

            is ScanState.Add -> {
                // This writes sheetState (the date picker shown), not actionState. It is the only
                // callback here that changes sheetState.
                val onPickerVisibilityChanged: (Boolean) -> Unit = { value -> sheetState.value = value }
                // The linked card, or the failure's message, goes to the cards' view model and the
                // sheet closes; the close button closes it.
                val onSuccess: (Beltefen) -> Unit = { onEvent(AddPersoCardAction.OnLinkSucceed(it)); actionState.value = Close }
                val onError: (TextSpec) -> Unit = { onEvent(AddPersoCardAction.OnLinkFail(it)); actionState.value = Close }
                val onClose = { actionState.value = Close }
                AddPersoCardModal(
                    action.id,
                    onPickerVisibilityChanged,
                    onSuccess,
                    onError,
                    onClose,
                )
            }

            else -> {}
        }
    }
}
