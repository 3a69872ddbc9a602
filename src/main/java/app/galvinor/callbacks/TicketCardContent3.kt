package app.galvinor.callbacks

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.d2_2
import androidx.compose.material3.g5_2
import androidx.compose.material3.h7_2
import androidx.compose.material3.i9_2
import androidx.compose.material3.ja_2
import androidx.compose.runtime.ComposerImpl
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import checks.Preconditions
import com.google.android.gms.internal.mlkit_vision_barcode.cc_2
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.android.gms.internal.mlkit_vision_barcode.xf_2
import com.google.android.gms.internal.mlkit_vision_barcode.yf_2
import format.TicketTexts
import graphics.ColorConstants
import lambda.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.ColumnScope
import layout.RowPolicies
import layout.Spacers
import painter.PainterResources
import runtime.Composables
import runtime.Composer
import runtime.ComposerConstants
import semantics.SemanticsModifiers
import shape.Shapes
import shared.IndexedLambda
import text.FontWeightHolder
import app.theme.Colors
import app.graphics.TextColors
import ui.Alignments
import app.ui.dispatch2.ModifierCompanion

/**
 * Content of a ticket card.
 *
 * @property ticket The ticket for which the card is going to be displayed
 * @property context Context of the caller
 * @property navController Controller used for navigations during the card display
 */
class TicketCardContent3(
    @JvmField val context: Context,
    @JvmField val navController: NavController,
    @JvmField val ticket: Ticket
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Invokes this composable function in a composition.
     *
     * @param scope The column scope of the card.
     * @param composer The [Composer] instance to use for constructing the composition.
     * @param changed Invalidation bits to be used during composition and control execution.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skipping is allowed only when bit 0x10 of changed is set, bit 0x1 is clear and the
        // composer reports it is skipping. Otherwise the whole card is emitted again.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val padding = 16f
            val modifierCompanion = ModifierCompanion.INSTANCE

            // Top row: ticket name and zone on the left, operator logo on the right
            val outerModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, padding)
            val startArrangement = Arrangements.START
            val rowPolicy = RowPolicies.rowMeasurePolicy(startArrangement, Alignments.TOP, composer, 0)
            val rowKeyHash = Composables.currentCompositeKeyHash(composer).hashCode()
            val composerImpl = composer as ComposerImpl
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowModifier = androidx.compose.ui.b_2.c(outerModifier, composer)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            if (composerImpl.applier == null) {
                Composables.invalidApplier()
            }
            // Every layout node in this card follows the same order: start the node, create or
            // reuse it, then apply the measure policy, the locals, the key hash and the modifier.
            composerImpl.startReusableNode()
            // A node is created only on first insertion. On recomposition the existing node is
            // reused, so its updates must not be skipped.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            Composables.applyUpdate(setMeasurePolicy, rowPolicy, composer)
            val setLocals = androidx.compose.ui.node.g_2.e
            Composables.applyUpdate(setLocals, rowLocals, composer)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is applied on first insertion, or when it differs from the remembered
            // value, so an unchanged hash costs no update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            Composables.applyUpdate(setModifier, rowModifier, composer)

            // Weighted column holding the ticket name and zone
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill set makes this column take all width left over after the
            // operator logo.
            val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val columnKeyHash = Composables.currentCompositeKeyHash(composer).hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = androidx.compose.ui.b_2.c(weightElement, composer)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Composables.applyUpdate(setMeasurePolicy, columnPolicy, composer)
            Composables.applyUpdate(setLocals, columnLocals, composer)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            Composables.applyUpdate(setModifier, columnModifier, composer)

            val ticketName = ticket.name
            val ticketType = ticket.type
            composerImpl.a0(1263430171)
            // Only the 10-trip types get the remaining-trip suffix, and remainingTrip is both the
            // plural count and its format argument. Every other type gets an empty suffix.
            val remainingRide = if (ticketType in listOf(
                    GalvinorType.GALVINOR_XL_10,
                    GalvinorType.GALVINOR_REGULAR_10
                )
            ) {
                val remainingTrip = ticket.remainingTrip
                "(" + i2_2.a(
                    R.plurals.Wal_MobileTickets_Ticket_RemainingTrip,
                    remainingTrip,
                    arrayOf<Any>(remainingTrip),
                    composer
                ) + ")"
            } else {
                ""
            }
            composerImpl.q(false)
            // The suffix is joined to the name with no space in between, e.g. name plus "(" plus
            // the plural text plus ")".
            val nameText = ticketName + remainingRide
            val galviNorTextColor = TextColors()
            val boldWeight = FontWeightHolder.bold
            val textColor = Colors.textPrimary
            ja_2.b(nameText, null, textColor, 0L, boldWeight, 0L, null, null, 0L, 0, false, 0, 0,
                galviNorTextColor.title, composer, 1573248, 0, 131002)
            // GALVINOR_XL and GALVINOR_XL_10 show the extended zone label. Every other type, the
            // 10-trip regular one included, shows the standard zone label.
            val getTypeString = i2_2.b(
                if (ticketType in listOf(
                        GalvinorType.GALVINOR_XL,
                        GalvinorType.GALVINOR_XL_10
                    )
                ) R.string.Gen_Extended_Zone else R.string.Gen_Standard_Zone,
                composer
            )
            val colorNames = TextColors()
            ja_2.b(getTypeString, null, textColor, 0L, FontWeightHolder.medium, 0L, null, null, 0L, 0, false, 0, 0,
                colorNames.caption, composer, 1573248, 0, 131002)
            composerImpl.q(true)
            // A ticket with a null operator falls back to the ico_stib drawable.
            val operator = ticket.operator
            cg_2.a(
                PainterResources.painterResource(if (operator != null) md_2.b(operator) else R.drawable.ico_stib, 0, composer),
                null,
                androidx.compose.foundation.layout.m_2.k(modifierCompanion, 38f),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
            composerImpl.q(true)

            // Fixed 64 gap between the top row and the bottom row.
            Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, 64f), composer)

            // Bottom row: validity text and, for multi-trip tickets, the traveller count
            val bottomRowModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, padding, 0.0f, 2)
            val centerVertically = Alignments.CENTER_VERTICALLY
            val bottomRowPolicy = RowPolicies.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
            val bottomRowKeyHash = Composables.currentCompositeKeyHash(composer).hashCode()
            val bottomRowLocals = composerImpl.currentCompositionLocalMap
            val bottomRowMaterialized = androidx.compose.ui.b_2.c(bottomRowModifier, composer)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Composables.applyUpdate(setMeasurePolicy, bottomRowPolicy, composer)
            Composables.applyUpdate(setLocals, bottomRowLocals, composer)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bottomRowKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(bottomRowKeyHash, composerImpl, bottomRowKeyHash, setKeyHash)
            }
            Composables.applyUpdate(setModifier, bottomRowMaterialized, composer)
            val statusText = TicketTexts.statusText(ticket, true, composer)
            val statusStyles = TextColors()
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Giving the status text weight 1 pushes the traveller badge, when it is shown, to the
            // end of the row.
            ja_2.b(statusText, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                textColor, 0L, boldWeight, 0L, null, null, 0L, 0, false, 0, 0, statusStyles.title, composer,
                1573248, 0, 131000)
            composerImpl.a0(-966287426)
            // The traveller badge uses the same two 10-trip types as the remaining-trip suffix, so
            // both appear or neither does.
            val hasTripCount = ticketType in listOf(
                GalvinorType.GALVINOR_XL_10,
                GalvinorType.GALVINOR_REGULAR_10
            )
            val empty = ComposerConstants.EMPTY
            if (hasTripCount) {
                composerImpl.a0(-966284306)
                // Both calls run before the or, so each key is checked on every pass. The
                // semantics block is rebuilt when the context or the ticket changes, and otherwise
                // the remembered one is reused.
                val keysChanged = composerImpl.h(context) or composerImpl.h(ticket)
                var travelerSemanticsBlock = composerImpl.rememberedValue()
                if (keysChanged || travelerSemanticsBlock == empty) {
                    travelerSemanticsBlock = ContextTicketLambda(context, ticket, 0)
                    composerImpl.updateRememberedValue(travelerSemanticsBlock)
                }
                val travelerSemantics = travelerSemanticsBlock as (Any?) -> Unit
                composerImpl.q(false)
                val travelerBaseModifier = SemanticsModifiers.semantics(modifierCompanion, travelerSemantics)
                val highlight = ColorConstants.HIGHLIGHT
                val stroke = yf_2.a(highlight, 1f)
                // The border's rounding uses the same 16 value as the card padding.
                val borderShape = Shapes.rounded(padding)
                val travelerModifier = androidx.compose.foundation.layout.a_2.n(
                    xf_2.b(travelerBaseModifier, stroke.width, stroke.brush, borderShape), 8f, 6f
                )
                val travelerPolicy = RowPolicies.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                val travelerKeyHash = Composables.currentCompositeKeyHash(composer).hashCode()
                val travelerLocals = composerImpl.currentCompositionLocalMap
                val travelerMaterialized = androidx.compose.ui.b_2.c(travelerModifier, composer)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Composables.applyUpdate(setMeasurePolicy, travelerPolicy, composer)
                Composables.applyUpdate(setLocals, travelerLocals, composer)
                if (composerImpl.inserting || composerImpl.rememberedValue() != travelerKeyHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(travelerKeyHash, composerImpl, travelerKeyHash, setKeyHash)
                }
                Composables.applyUpdate(setModifier, travelerMaterialized, composer)
                g5_2.a(
                    PainterResources.painterResource(R.drawable.ico_user_fill, 0, composer),
                    null,
                    androidx.compose.foundation.layout.m_2.k(modifierCompanion, 12f),
                    highlight,
                    composer,
                    3504,
                    0
                )
                Spacers.spacer(androidx.compose.foundation.layout.m_2.o(modifierCompanion, 4f), composer)
                // The traveller count is the size of ticket.travelers, so an empty list shows "0".
                ja_2.b(ticket.travelers.size.toString(), null, textColor, 0L, boldWeight, 0L, null, null, 0L, 0, false,
                    0, 0, TextColors().caption, composer, 1573248, 0, 131002)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.q(true)

            // Progress bar and action surface
            Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, 4f), composer)
            val progressColor = Colors.progressIndicator
            val trackColor = Colors.progressTrack
            val barModifier = cc_2.a(
                androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.m_2.c(androidx.compose.foundation.layout.m_2.a, 12f),
                    padding,
                    0.0f,
                    2
                ),
                Shapes.rounded(200f)
            )
            composerImpl.a0(217006092)
            // This block has no key, so it is created once and kept for the life of this
            // composition slot.
            var barSemanticsBlock = composerImpl.rememberedValue()
            if (barSemanticsBlock == empty) {
                barSemanticsBlock = IndexedLambda(22)
                composerImpl.updateRememberedValue(barSemanticsBlock)
            }
            val barSemantics = barSemanticsBlock as (Any?) -> Unit
            composerImpl.q(false)
            val barWithSemantics = SemanticsModifiers.semantics(barModifier, barSemantics)
            composerImpl.a0(216993258)
            val ticketChanged = composerImpl.h(ticket)
            var progressBlock = composerImpl.rememberedValue()
            // The progress lambda captures the ticket, so it has to be rebuilt when the ticket
            // changes. Reusing it would report progress for the old ticket.
            if (ticketChanged || progressBlock == empty) {
                progressBlock = TicketLambda(ticket, 1)
                composerImpl.updateRememberedValue(progressBlock)
            }
            val progress = progressBlock as () -> Float
            var stopIndicatorBlock = com.google.android.gms.internal.mlkit_vision_barcode.n0_2.h(composerImpl, false, 216996364)
            // Like the bar semantics, this block has no key and is created only once.
            if (stopIndicatorBlock == empty) {
                stopIndicatorBlock = IndexedLambda(23)
                composerImpl.updateRememberedValue(stopIndicatorBlock)
            }
            val stopIndicator = stopIndicatorBlock as (Any?) -> Unit
            composerImpl.q(false)
            h7_2.a(progress, barWithSemantics, progressColor, trackColor, 0, 0.0f, stopIndicator, composer, 1576320, 48)
            Spacers.spacer(androidx.compose.foundation.layout.m_2.c(modifierCompanion, padding), composer)
            val surfaceColor = ColorConstants.HIGHLIGHT
            i9_2.a(
                androidx.compose.foundation.layout.m_2.b(modifierCompanion, 76f),
                null,
                surfaceColor,
                0L,
                0.0f,
                0.0f,
                null,
                ComposableLambdas.rememberComposableLambda(
                    2117549735,
                    d2_2(context, ticket, navController, 7),
                    composer
                ),
                composer,
                12583302,
                122
            )
        }
    }
}
