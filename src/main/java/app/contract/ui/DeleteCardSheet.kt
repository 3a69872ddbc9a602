package app.contract.ui

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.m_2
import app.functions.ActionCallback
import app.functions.CardActions
import app.functions.ComposeFunction3
import app.layout.ColumnScope
import app.layout.ModalSheetScope
import app.beltefen.presentation.MyBeltefenCardsState
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerMarkers
import app.ui.dispatch2.ModifierCompanion
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import nfc.NfcState

/**
 * Renders a delete action and a scan action. The scan label and the scan enabled flag both follow
 * state.isScanButtonsEnabled, so they cannot disagree.
 */
class DeleteCardSheet(
    val state: MyBeltefenCardsState,
    val callbacks: CardActions,
    val navigator: NfcState,
    val context: Context,
    val navController: ComposeState,
) : ComposeFunction3<ModalSheetScope, Composer, Int, Unit> {
    override fun invoke(scope: ModalSheetScope, composer: Composer, changed: Int) {
        // 0x11 is 17, so skipping needs bit 16 set and bit 1 clear. For example, changed = 16 may
        // skip, while 17 or 0 never does.
        val composerImpl = composer as androidx.compose.runtime.a_2
        // Nothing changed and the composer allows skipping: keep the previous content
        if ((changed and 0x11) == 16 && composerImpl.A()) {
            composerImpl.U()
        } else {
            val deleteText = i2_2.b(R.string.Gen_DeleteCard, composer)
            val fillWidth: FillElement = m_2.a
            val horizontalPadding = 24f
            val deleteModifier = androidx.compose.foundation.layout.a_2.o(fillWidth, horizontalPadding, 0f, 2)
            // Each a0 here is closed by q(false) before the next step, so the pairs stay balanced.
            composerImpl.a0(-1149001952)
            var deleteAction = composerImpl.M()
            // Built only while the slot holds EMPTY. A later navController does not replace the
            // stored action.
            if (deleteAction === ComposerMarkers.EMPTY) {
                deleteAction = StateSetterAction(navController, 4)
                composerImpl.l0(deleteAction)
            }
            composerImpl.q(false)
            t1_2.a(
                deleteModifier, deleteText, ButtonType.DESTRUCTIVE, null, null, false, null, false, null,
                deleteAction as ActionCallback, composerImpl, 805306758, 504
            )
            ColumnScope.spacer(m_2.c(ModifierCompanion.INSTANCE, 16f), composerImpl)
            // Gen_ScanAgain is used when scanning is enabled and Gen_Button_NFCActive when it is
            // not.
            val scanText = i2_2.b(
                if (state.isScanButtonsEnabled) R.string.Gen_ScanAgain else R.string.Gen_Button_NFCActive,
                composerImpl
            )
            val scanButtonsEnabled = state.isScanButtonsEnabled
            val scanModifier = androidx.compose.foundation.layout.a_2.o(fillWidth, horizontalPadding, 0f, 2)
            composerImpl.a0(-1148985085)
            // The non-short-circuit or runs all three checks every time. The action is rebuilt if
            // any of them reports true; otherwise the stored one could keep an earlier callbacks,
            // navigator or context.
            val invalid = composerImpl.f(callbacks) or composerImpl.h(navigator) or composerImpl.h(context)
            var scanAction = composerImpl.M()
            if (invalid || scanAction === ComposerMarkers.EMPTY) {
                scanAction = ScanActionInvoker(callbacks, navigator, context, 3)
                composerImpl.l0(scanAction)
            }
            composerImpl.q(false)
            t1_2.a(
                scanModifier, scanText, null, null, null, scanButtonsEnabled, null, false, null,
                scanAction as ActionCallback, composerImpl, 6, 476
            )
            ColumnScope.spacer(m_2.c(ModifierCompanion.INSTANCE, 50f), composerImpl)
        }
    }
}
