package app.contract.ui

import androidx.compose.material3.ja_2
import androidx.compose.material3.r8_2
import androidx.compose.ui.window.d_2
import app.functions.ComposeFunction3
import app.runtime.Composer
import app.ui.content.ComposeContentLambda
import app.ui.lambdas.ComposableLambdas
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2

/**
 * The class holds no state apart from kind, so every caller can share the three companion
 * instances.
 */
class DialogSlots(
    val kind: Int,
) : ComposeFunction3<Any, Composer, Int, Unit> {
    override operator fun invoke(receiver: Any, composer: Composer, changed: Int) {
        // Kind 0 is the dialog content, 1 the confirm label, and any other value, negatives
        // included, the dismiss label.
        when (kind) {
            0 -> {
                val dialogScope = receiver as r8_2
                val composerImpl = composer as androidx.compose.runtime.a_2
                // The dirty rule matches SheetContent: with bits 1 and 2 clear, 4 is added when
                // the dialogScope check reports true, else 2. Skipping then needs (dirty and 0x13)
                // == 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composerImpl.f(dialogScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && composerImpl.A()) {
                    composerImpl.U()
                    return
                }
                d_2.b(
                    null,
                    0L,
                    null,
                    ComposableLambdas.rememberLambda(-387396465, ComposeContentLambda(dialogScope, 11), composer),
                    composer,
                    24576
                )
            }
            1 -> {
                val composerImpl = composer as androidx.compose.runtime.a_2
                // Kinds 1 and 2 differ only in the string resource passed.
                if ((changed and 0x11) == 16 && composerImpl.A()) {
                    composerImpl.U()
                    return
                }
                ja_2.b(
                    i2_2.b(R.string.Gen_Confirm, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 262142
                )
            }
            else -> {
                val composerImpl = composer as androidx.compose.runtime.a_2
                if ((changed and 0x11) == 16 && composerImpl.A()) {
                    composerImpl.U()
                    return
                }
                ja_2.b(
                    i2_2.b(R.string.Gen_Dismiss, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 262142
                )
            }
        }
    }

    companion object {
        @JvmField
        val DIALOG = DialogSlots(0)

        @JvmField
        val CONFIRM_BUTTON = DialogSlots(1)

        @JvmField
        val DISMISS_BUTTON = DialogSlots(2)
    }
}
