package app.galvinor.callbacks

import android.content.Context

import androidx.compose.material3.g5_2
import androidx.compose.material3.ja_2
import androidx.compose.ui.graphics.painter.Painter

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

import format.asShortDate

import theme.AppColors
import theme.AppTypography

import java.time.LocalDateTime

/**
 * Draws one ticket row: the use-before label and date, a warning icon for tickets that will expire
 * soon, and the activate button.
 */
class TicketItemContent(
    val ticket: Ticket,
    val context: Context,
    val isActivationEnabled: Boolean,
    val onActivateClick: () -> Any?
) : (Any?, Any?, Any?) -> Any {
    @Suppress("LongMethod")
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {
        val flowRowScope = scopeArg as s1.g0_2
        val composer = composerArg as p2.n_2
        val number: Int = (changedArg as Number).toInt()

        // When bits 0x6 of number are clear, f(flowRowScope) adds 4 or 2: number 0x10 gives 0x14
        // if f is true and 0x12 if false, and only 0x12 passes the skip test below.
        var flags: Int
        if ((number and 0x6) != 0) {
            flags = number
        } else {
            if ((composer as androidx.compose.runtime.a_2).f(flowRowScope)) {
                flags = 4
            } else {
                flags = 2
            }
            flags = flags or number
        }

        // Nothing changed since the last composition: skip this content
        if ((flags and 0x13) == 0x12 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val runtimeLocal = p2.r_2.a
            val modifier = b3.m_2.a
            val weightedModifier = flowRowScope.a(modifier, 1.0f)
            val centerVertically = b3.d_2.l
            val alignedModifier = flowRowScope.b(weightedModifier, centerVertically)
            val dimensionLocal = r4.h_2.b
            val paddedModifier = androidx.compose.foundation.layout.a_2.q(alignedModifier, 0.0f, 0.0f, 48f, 0.0f, 11)
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.a0(-554470129)
            val applier = composerImpl.a
            val ticketChanged = composerImpl.h(ticket)
            // A new TicketSemantics is built when the ticket or the context changes, or when
            // nothing is stored yet.
            val invalid = ticketChanged or composerImpl.h(context)
            var remembered = composerImpl.M()
            if (invalid || remembered === p2.m_2.a) {
                remembered = TicketSemantics(ticket, context)
                composerImpl.l0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsBlock = remembered as (Any?) -> Any?
            composerImpl.q(false)
            val semanticsModifier = e4.s_2.a(paddedModifier, semanticsBlock)

            // Column holding the expiry label and the expiry row
            val columnPolicy = s1.r_2.a(s1.i_2.c, b3.d_2.n, composerImpl, 0)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnModifier = androidx.compose.ui.b_2.c(semanticsModifier, composerImpl)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // A null applier stops composition with a NullPointerException before the column is
            // opened.
            if (applier == null) {
                p2.x_2.i()
                throw NullPointerException()
            }
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            p2.x_2.k(setMeasurePolicy, columnPolicy, composerImpl)
            val setLocalMap = androidx.compose.ui.node.g_2.e
            p2.x_2.k(setLocalMap, columnLocalMap, composerImpl)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written only when S is set or the stored value differs from
            // columnKeyHash, so an unchanged hash is not rewritten.
            if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                n0_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            p2.x_2.k(setModifier, columnModifier, composerImpl)
            val useBeforeLabel = i2_2.b(
                R.string.Wal_MobileTickets_Ticket_UseBefore,
                composerImpl
            )
            val labelTypography = AppTypography()
            val secondaryText = AppColors.textSecondary
            val labelWeight = j4.f0_2.g
            ja_2.b(
                useBeforeLabel, null, secondaryText, 0L, labelWeight, 0L, null, null, 0L, 0, false, 0, 0,
                labelTypography.caption, composerImpl, 1573248, 0, 131002
            )

            // Row holding the optional warning icon and the expiry date
            val rowPolicy = s1.a1_2.a(s1.i_2.g(5f), centerVertically, composerImpl, 54)
            val rowKeyHash = composerImpl.T.hashCode()
            val rowLocalMap = composerImpl.l()
            val rowModifier = androidx.compose.ui.b_2.c(modifier, composerImpl)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            p2.x_2.k(setMeasurePolicy, rowPolicy, composerImpl)
            p2.x_2.k(setLocalMap, rowLocalMap, composerImpl)
            if (composerImpl.S || composerImpl.M() != rowKeyHash) {
                n0_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            p2.x_2.k(setModifier, rowModifier, composerImpl)
            // a0 and q(false) bracket the willExpireSoon check, so the pair runs whether or not
            // the icon is drawn.
            composerImpl.a0(1386669048)
            if (ticket.willExpireSoon) {
                val painter: Painter = c4.b_2.a(R.drawable.ico_exclamation, 0, composerImpl)
                val warningTint = AppColors.warning
                g5_2.a(
                    painter,
                    null,
                    androidx.compose.foundation.layout.m_2.k(modifier, 12f),
                    warningTint,
                    composerImpl,
                    3504,
                    0
                )
            }
            composerImpl.q(false)
            val expiryDate: LocalDateTime? = ticket.expiryDate
            // A ticket without an expiry date falls back to an empty string, so the text call
            // never gets null.
            val expiryText = expiryDate?.asShortDate() ?: ""
            ja_2.b(
                expiryText, null, secondaryText, 0L, labelWeight, 0L, null, null, 0L, 0, false, 0, 0,
                AppTypography().caption, composerImpl, 1573248, 0, 131002
            )
            // These two q(true) calls match the two e0 calls, closing the row first and then the
            // column.
            composerImpl.q(true)
            composerImpl.q(true)
            // Comes after both closes, so the activate button is outside the column; it follows
            // isActivationEnabled only.
            t1_2.a(
                null,
                i2_2.b(
                    R.string.Gen_Activate,
                    composerImpl
                ),
                null, null, null, isActivationEnabled, null, false, null,
                onActivateClick, composerImpl, 0, 477
            )
        }

        return Unit
    }
}
