/*
 * Draws the action area of a card sheet: a destructive delete button and a scan button, stacked
 * with spacers. The delete button only sets showDeleteDialog to true. The scan button's label and
 * enabled state both follow state.isScanButtonsEnabled. Both click handlers are remembered, so
 * recompositions reuse them.
 */
package app.contract.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.beltefen.presentation.MyBeltefenCardsState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction
import be.evletor.mivb.mobile.core.designsystem.component.Button
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import nfc.NfcState

/**
 * showDeleteDialog is the only input this class writes. The other fields are read or handed to
 * ScanActionInvoker.
 */
class DeleteCardSheet(
    val state: MyBeltefenCardsState,
    val onEvent: (AddPersoCardAction) -> Unit,
    val nfcService: NfcState,
    val context: Context,
    val showDeleteDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val deleteText = stringResource(R.string.Gen_DeleteCard)
        val deleteModifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        // Built once: a later showDeleteDialog does not replace the stored action. It sets the flag
        // that opens the delete confirmation.
        val deleteAction = remember { { showDeleteDialog.value = true } }
        Button(deleteModifier, deleteText, ButtonType.DESTRUCTIVE, onClick = deleteAction)
        Spacer(Modifier.height(16.dp))
        // The label and the enabled flag read the same property, so a disabled button always shows
        // the Gen_Button_NFCActive text and an enabled one shows Gen_ScanAgain.
        val scanText = stringResource(if (state.isScanButtonsEnabled) R.string.Gen_ScanAgain else R.string.Gen_Button_NFCActive)
        val scanModifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        // The action is rebuilt when onEvent, nfcService or context change.
        val scanAction = remember(onEvent, nfcService, context) { ScanActionInvoker(onEvent, nfcService, context, 3) }
        // This onClick lambda is new on every call but only forwards to the remembered scanAction.
        // A click therefore uses the invoker built for the current onEvent, nfcService and
        // context.
        Button(scanModifier, scanText, enabled = state.isScanButtonsEnabled, onClick = { scanAction.invoke() })
        Spacer(Modifier.height(50.dp))
    }
}
