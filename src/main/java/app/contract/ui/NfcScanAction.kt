package app.contract.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions.CardActions
import app.beltefen.presentation.ScanBeltefenAbort
import be.evletor.mivb.mobile.beltefen.ui.disableNfcReader
import nfc.NfcState

/**
 * Class which implement a no-argument callback for action on nfc scan
 *
 */
class NfcScanAction(
    private val onEvent: CardActions,
    private val nfcService: NfcState,
    private val context: Context,
    private val stateHolder: MutableState<*>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // kind 0: abort a running scan and close the sheet; otherwise reset the flag and abort
        when (kind) {
            0 -> {
                // Only a running scan needs aborting and the reader turning off. The sheet is set
                // to Close in either case.
                if (stateHolder.value == ScanState.Scan) {
                    onEvent(ScanBeltefenAbort)
                    disableNfcReader(nfcService, context)
                }
                // The cast is unchecked. Kind 0 needs a holder of ScanState, and other kinds need
                // a Boolean holder. A mismatch is not caught here.
                @Suppress("UNCHECKED_CAST")
                (stateHolder as MutableState<ScanState>).value = ScanState.Close
            }

            else -> {
                // The flag is cleared before the abort and reader shutdown run.
                @Suppress("UNCHECKED_CAST") (stateHolder as MutableState<Boolean>).value = false
                onEvent(ScanBeltefenAbort)
                disableNfcReader(nfcService, context)
            }
        }
    }
}
