package app.galvinor.callbacks

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.ja_2
import androidx.navigation.NavController

import app.compose.tools.ActionDispatcher
import app.navigation.NavigationAction

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.TicketActivateButton

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.le_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

import theme.AppColors
import theme.AppTypography

import java.util.ArrayList

/**
 * Draws the available-tickets section: title, then either the empty-state subtitle or one activate
 * button per ticket, then the buy button.
 */
class TicketListCard(
    val tickets: ArrayList<Ticket>,
    val isEnabled: Boolean,
    val isBuyAllowed: Boolean,
    val navController: NavController,
    val onTicketClick: (Any?) -> Any?
) : (Any?, Any?, Any?) -> Any {

    @Suppress("LongMethod")
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {

        val columnScope = scopeArg as s1.t_2
        val composer = composerArg as p2.n_2
        // Only the bits 0x11 are tested: 0x10 alone allows the skip below, while 0x11 or 0x01
        // always redraws.
        val number = (changedArg as Number).toInt()

        // Nothing changed since the last composition: skip this content
        if ((number and 0x11) == 0x10 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val runtimeLocal = p2.r_2.a
            val dimensionLocal = r4.h_2.b
            val modifier = b3.m_2.a
            s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, 24f), composer)
            val horizontalPadding = 16f
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, horizontalPadding, 0.0f, 2)
            val fillWidth: FillElement = androidx.compose.foundation.layout.m_2.a
            val titleModifier = paddedModifier.p(fillWidth)
            val title = i2_2.b(
                R.string.Wal_MobileTickets_AvailableTickets_Title,
                composer
            )
            val titleTypography = AppTypography()
            val titleWeight = j4.f0_2.h
            val textAlign = p4.w_2.e
            ja_2.b(
                title, titleModifier, AppColors.textPrimary, 0L, titleWeight, 0L, null, p4.w_2(textAlign), 0L, 0,
                false, 0, 0, titleTypography.headline, composer, 1573296, 0, 129976
            )
            // An empty list shows the subtitle instead of ticket rows; the buy button follows in
            // both cases.
            val empty = tickets.isEmpty()
            val rememberEmpty = p2.m_2.a
            val activationEnabled = this.isEnabled
            if (empty) {
                val composerImpl = composer as androidx.compose.runtime.a_2
                // The two branches open with different keys, and each ends with q(false) before
                // the shared buy section.
                composerImpl.a0(551090978)
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, horizontalPadding), composer)
                val subtitleModifier = androidx.compose.foundation.layout.a_2
                    .o(modifier, horizontalPadding, 0.0f, 2)
                    .p(fillWidth)
                val subtitle = i2_2.b(
                    R.string.Wal_MobileTickets_AvailableTickets_Subtitle,
                    composer
                )
                val subtitleTypography = AppTypography()
                val subtitleWeight = j4.f0_2.g
                ja_2.b(
                    subtitle, subtitleModifier, AppColors.textSecondary, 0L, subtitleWeight, 0L, null,
                    p4.w_2(textAlign), 0L, 0, false, 0, 0, subtitleTypography.body, composer, 1573296, 0, 129976
                )
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, horizontalPadding), composer)
                composerImpl.q(false)
            } else {
                val composerImpl = composer as androidx.compose.runtime.a_2
                composerImpl.a0(551614692)
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, horizontalPadding), composer)
                // Rows keep list order, and a ticket listed twice gets two rows.
                for (ticket in tickets) {
                    composerImpl.a0(2999782)
                    val onTicketClick = this.onTicketClick
                    // The eager or makes both the click handler and the ticket get checked on
                    // every pass, even when the first already differs.
                    val invalid = composerImpl.f(onTicketClick) or composerImpl.h(ticket)
                    // Reuse the remembered click action unless its inputs changed
                    var remembered = composerImpl.M()
                    // A stored value identical to rememberEmpty also forces a new action, so each
                    // row gets its own ActionDispatcher built from onTicketClick and this ticket.
                    if (invalid || remembered === rememberEmpty) {
                        remembered = ActionDispatcher(15, onTicketClick, ticket)
                        composerImpl.l0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onActivate = remembered as () -> Any?
                    composerImpl.q(false)
                    // The activate buttons follow isEnabled only; isBuyAllowed has no effect on
                    // them.
                    TicketActivateButton(ticket, activationEnabled, onActivate, composer, 0)
                    s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, horizontalPadding), composer)
                }
                composerImpl.q(false)
            }
            le_2.a(16f, 6, composer)
            val buyLabel = i2_2.b(
                R.string.Gen_BuyTicket,
                composer
            )
            // Buying needs both flags, so isEnabled false disables every ticket row and the buy
            // button together.
            val buyEnabled = activationEnabled && isBuyAllowed
            val buyModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.m_2.a,
                40f,
                0.0f,
                2
            )
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.a0(-259281418)
            val navController = this.navController
            val invalid = composerImpl.h(navController)
            var remembered = composerImpl.M()
            // The buy action depends only on navController, so a new NavigationAction is built
            // only when it changes or nothing is stored yet.
            if (invalid || remembered === rememberEmpty) {
                remembered = NavigationAction(navController, 12)
                composerImpl.l0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onBuy = remembered as () -> Any?
            composerImpl.q(false)
            t1_2.a(
                buyModifier, buyLabel, null, null, null, buyEnabled, null, false, null,
                onBuy, composer, 6, 476
            )
            le_2.a(16f, 6, composer)
            val trailingRuntimeLocal = p2.r_2.a
        }

        return Unit
    }
}
