/*
 * Emits the cancel label of a text button: the dialog_cancel string, resolved through the
 * composer, goes to ja_2.b with the accent color, weight j4.f0_2.h and the textButtonLabel style.
 */
package app.ui.content

import androidx.compose.material3.ja_2
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import theme.AppColors
import theme.AppTypography

object CancelTextButtonContent : dw.f_2 {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as p2.n_2
        val changed = (changedArg as Number).toInt()
        // With changed = 17 the mask gives 17, so the label is emitted; with 16 it gives 16, and
        // composer.A() decides whether only composer.U() runs.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val text = i2_2.b(R.string.dialog_cancel, composer)
            val typography = AppTypography()
            val fontWeight = j4.f0_2.h
            ja_2.b(
                text, null, AppColors.accentColor, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0,
                typography.textButtonLabel, composer, 1573248, 0, 131002
            )
        }
        return pv.j_2.a
    }
}
