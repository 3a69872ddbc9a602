/*
 * Shows the how-to list's subtitle text from the Wal_TicketDetails_How_Subtitle string resource.
 * It is styled with the Blue50 colour and the displayMd style of a new Typography.
 */
package ticket.howto

import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.ja_2

import be.evletor.mivb.mobile.R

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2

import runtime.Composer

import style.TextAlignment

import text.Weight

import app.theme.Colors
import app.theme.Typography

/** Subtitle item of the how-to list. */
class HowToSubtitleItem :
    Function3<androidx.compose.foundation.lazy.a_2, Composer, Int, Unit> {

    /**
     * The class holds no state, so one companion instance is enough.
     */
    companion object {
        @JvmField
        val instance = HowToSubtitleItem()
    }

    override operator fun invoke(
        itemScope: androidx.compose.foundation.lazy.a_2,
        composer: Composer,
        changed: Int,
    ) {
        // When changed masked by 0x11 equals 16 and A() returns true, U() is called and no text is
        // emitted.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val text = i2_2.b(R.string.Wal_TicketDetails_How_Subtitle, composer)
            val color = Colors.Blue50
            // A new Typography is built on each call, and only its displayMd is passed to the
            // text.
            val typography = Typography()
            val weight = Weight.Default
            val modifier = androidx.compose.foundation.layout.a_2.o(m_2.a, 0.0f, 24f, 1)
            val alignment = TextAlignment.Standard
            ja_2.b(
                text,
                modifier,
                color,
                0L,
                weight,
                0L,
                null,
                TextAlignment(alignment),
                0L,
                0,
                false,
                0,
                0,
                typography.displayMd,
                composer,
                1573296,
                0,
                129976,
            )
        }
    }
}
