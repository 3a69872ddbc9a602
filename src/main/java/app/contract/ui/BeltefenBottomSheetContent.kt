package app.contract.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.CardActions
import app.actions.SheetEventAction
import app.beltefen.presentation.MyBeltefenCardsState
import be.evletor.mivb.mobile.beltefen.ui.AddPersoCardModal
import nfc.NfcState

/**
 * Chooses the bottom sheet body from the current value of actionState.
 */
class BeltefenBottomSheetContent(
    private val state: MyBeltefenCardsState,
    private val nfcService: NfcState,
    private val onEvent: CardActions,
    private val actionState: MutableState<ScanState?>,
    private val sheetState: MutableState<ScanState?>,
) {
    @Composable
    operator fun invoke() {
        // null and any state other than Scan or Add render nothing.
        when (val action = actionState.value) {
            ScanState.Scan -> addBeltefenCardScreen(
                state = state,
                nfcService = nfcService,
                onEvent = onEvent,
            )

            is ScanState.Add -> {
                // This writes sheetState, not actionState. It is the only callback here that
                // changes sheetState.
                val onBack: (ScanState?) -> Unit = { value -> sheetState.value = value }
                // These are rebuilt when onEvent changes. onReset has no key, so it keeps the
                // actionState captured first.
                val onClose = remember(onEvent) { SheetEventAction(onEvent, actionState, 3) }
                val onScan = remember(onEvent) { SheetEventAction(onEvent, actionState, 4) }
                val onReset = remember { StateSetterAction(actionState, 3) }
                AddPersoCardModal(
                    serialNumber = action.id,
                    onBack = onBack,
                    onClose = onClose,
                    onScan = onScan,
                    onReset = onReset,
                )
            }

            else -> {}
        }
    }
}
