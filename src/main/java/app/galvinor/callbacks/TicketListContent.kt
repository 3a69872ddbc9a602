package app.galvinor.callbacks

import androidx.compose.material3.ja_2
import androidx.compose.runtime.ComposerImpl
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.WalletScreenKt
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import layout.ColumnScope
import layout.Spacers
import runtime.Composer
import style.TextAlignment
import text.FontWeightHolder
import app.theme.Colors
import app.graphics.TextColors
import app.ui.dispatch2.ModifierCompanion

/**
 * Card content listing the active tickets.
 *
 * @property tickets List of user's tickets
 * @property navController Controller used for navigations during the card display
 */
class TicketListContent(
    @JvmField val tickets: ArrayList<Ticket>,
    @JvmField val navController: NavController
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Invokes this composable function in a composition.
     *
     * @param scope The column scope of the card.
     * @param composer The [Composer] instance to use for constructing the composition.
     * @param changed Invalidation bits to be used during composition and control execution.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skipping happens only when bit 0x10 of changed is set, bit 0x1 is clear and the composer
        // is skipping. Otherwise the title and the list are emitted again.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = ModifierCompanion.INSTANCE
            // A 24 gap goes above the title, which is always shown, even when there are no
            // tickets.
            Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, 24f), composer)
            val padding = 16f
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, padding, 0.0f, 2)
            val fillWidth = androidx.compose.foundation.layout.m_2.a
            val titleModifier = paddedModifier.then(fillWidth)
            val title = i2_2.b(R.string.Wal_MobileTickets_ActiveTickets_Title, composer)
            val titleStyles = TextColors()
            val boldWeight = FontWeightHolder.bold
            val headerAlign = TextAlignment.HEADER
            ja_2.b(title, titleModifier, Colors.textHeading, 0L, boldWeight, 0L, null, TextAlignment(headerAlign), 0L,
                0, false, 0, 0, titleStyles.title, composer, 1573296, 0, 129976)
            // With no tickets, a subtitle and a 16 gap take the place of the cards.
            if (tickets.isEmpty()) {
                val composerImpl = composer as ComposerImpl
                composerImpl.a0(2133796439)
                val subtitleModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, padding, 0.0f, 2)
                    .then(fillWidth)
                val subtitle = i2_2.b(R.string.Wal_MobileTickets_ActiveTickets_Subtitle, composer)
                val subtitleStyles = TextColors()
                val mediumWeight = FontWeightHolder.medium
                ja_2.b(subtitle, subtitleModifier, Colors.textSecondary, 0L, mediumWeight, 0L, null,
                    TextAlignment(headerAlign), 0L, 0, false, 0, 0, subtitleStyles.subtitle, composer, 1573296, 0,
                    129976)
                Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, padding), composer)
                composerImpl.q(false)
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.a0(2134273312)
                Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, padding), composer)
                // There is a 16 gap before the first card and after every card. For two tickets
                // this gives 16, card, 16, card, 16.
                for (ticket in tickets) {
                    // Each card is passed 0 as its changed bits, so its own skip check never sees
                    // bit 0x10 and it is not skipped.
                    WalletScreenKt.TicketCard(ticket, navController, composer, 0)
                    Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, padding), composer)
                }
                composerImpl.q(false)
            }
        }
    }
}
