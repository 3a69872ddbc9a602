/*
 * Lays out the Facebook connect button content in a fixed order. The
 * Cre_Selection__Button_ConnectFacebook string goes through ja_2.b, then s1.c_2.b is given
 * m_2.o(modifier, 8), and then the Facebook drawable goes through g5_2.a. All of it is skipped
 * when the changed check calls composer.U().
 */
package app.ui.content

import androidx.compose.material3.g5_2
import androidx.compose.material3.ja_2
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import theme.AppTypography

object FacebookButtonContent : dw.f_2 {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as p2.n_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val text = i2_2.b(R.string.Cre_Selection__Button_ConnectFacebook, composer)
            val typography = AppTypography()
            // Unlike the dialog labels, the color stays 0L and the weight is j4.f0_2.g, with the
            // buttonLabel style.
            ja_2.b(
                text, null, 0L, 0L, j4.f0_2.g, 0L, null, null, 0L, 0, false, 0, 0,
                typography.buttonLabel, composer, 1572864, 0, 131006
            )
            val modifier = b3.m_2.a
            s1.c_2.b(androidx.compose.foundation.layout.m_2.o(modifier, 8), composer)
            // The icon gets m_2.k(modifier, 16) and a null second argument; it is emitted after
            // the text.
            g5_2.a(
                c4.b_2.a(R.drawable.com_facebook_button_icon, 0, composer),
                null,
                androidx.compose.foundation.layout.m_2.k(modifier, 16),
                0L,
                composer,
                432,
                8
            )
        }
        return pv.j_2.a
    }
}
