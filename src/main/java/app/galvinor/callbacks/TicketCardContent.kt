package app.galvinor.callbacks

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.i9_2
import androidx.compose.material3.ja_2
import androidx.compose.ui.graphics.painter.Painter
import app.theme.Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2

/**
 * Card body for one ticket. It shows the name and the zone label, then operator logos, and for
 * some types a remaining-trip count with a segment bar. An actions surface comes last. context,
 * expanded and onDetailsClick are read only when building that surface.
 */
class TicketCardContent(
    val ticket: Ticket,
    val context: Context,
    val expanded: Boolean,
    val onDetailsClick: dw.a_2<pv.j_2>
) : dw.f_2<s1.t_2, p2.n_2, Int, pv.j_2> {

    override fun invoke(scope: s1.t_2, composer: p2.n_2, changed: Int): pv.j_2 {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val padding = 16f
            val base = b3.m_2.a
            s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, padding), composer)
            val nameModifier = androidx.compose.foundation.layout.a_2.o(base, padding, 0f, 2)
            val name = ticket.name
            val remainingTrip = ticket.remainingTrip
            val type: GalvinorType? = ticket.type

            // A null name renders as empty text rather than dropping the line, so the elements
            // below keep their place.
            val nameText = name ?: ""
            val nameTypography = Typography()
            val emphasisWeight = j4.f0_2.h
            val textColor = Colors.ticketText
            ja_2.b(
                nameText, nameModifier, textColor, 0L, emphasisWeight, 0L, null, null, 0L, 0, false, 0, 0,
                nameTypography.headline, composer, 1573296, 0, 131000
            )

            // Switch-map cases 1 and 2 use the extended zone label
            val zoneModifier = androidx.compose.foundation.layout.a_2.o(base, padding, 0f, 2)
            // A null type maps to -1. That value matches no case, so it yields the standard zone
            // label.
            val zoneCase = if (type == null) {
                -1
            } else {
                GalvinorTypeMappings.`$SwitchMap$be$stib$mivb$mobile$galvinor$models$GalvinorType`[type.ordinal]
            }
            // Cases 1 and 2 give the extended label. Every other value, including -1, gives the
            // standard one.
            val zoneText = i2_2.b(
                if (zoneCase != 1 && zoneCase != 2) R.string.Gen_Standard_Zone else R.string.Gen_Extended_Zone,
                composer
            )
            val zoneTypography = Typography()
            ja_2.b(
                zoneText, zoneModifier, textColor, 0L, j4.f0_2.g, 0L, null, null, 0L, 0, false, 0, 0,
                zoneTypography.body, composer, 1573296, 0, 131000
            )

            // Switch-map cases 2 and 3 also show the remaining trips
            val layoutCase = if (type != null) {
                // Same lookup as above. Here cases 2 and 3 take the trip-count layout. Case 2
                // therefore gets both the extended label and the trip count, while case 1 gets the
                // extended label with logos only.
                GalvinorTypeMappings.`$SwitchMap$be$stib$mivb$mobile$galvinor$models$GalvinorType`[type.ordinal]
            } else {
                -1
            }
            // A null type (-1) and every case other than 2 or 3 take this logos-only layout.
            if (layoutCase != 2 && layoutCase != 3) {
                val composerImpl = composer as androidx.compose.runtime.a_2
                // Each branch passes a different constant to a0() and ends with q(false). Keep the
                // two constants distinct.
                composerImpl.a0(1173673317)
                // This layout leaves 76 units before the logos. The trip layout leaves 32.
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, 76f), composer)
                val logosModifier = androidx.compose.foundation.layout.a_2.o(base, padding, 0f, 2)
                val rowArrangement = s1.i_2.a
                val logosPolicy = s1.a1_2.a(rowArrangement, b3.d_2.k, composer, 0)
                val logosHash = p2.x_2.f(composer).hashCode()
                val logosLocals = composerImpl.l()
                val logosMaterialized = androidx.compose.ui.b_2.c(logosModifier, composer)
                val constructor = androidx.compose.ui.node.g_2.b
                // Same guard as for every node in this file: x_2.i() runs, then a
                // NullPointerException is thrown.
                if (composerImpl.a == null) {
                    p2.x_2.i()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.o0()
                }
                p2.x_2.k(androidx.compose.ui.node.g_2.f, logosPolicy, composer)
                p2.x_2.k(androidx.compose.ui.node.g_2.e, logosLocals, composer)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.S || composerImpl.M() != logosHash) {
                    n0_2.w(logosHash, composerImpl, logosHash, setKeyHash)
                }
                p2.x_2.k(androidx.compose.ui.node.g_2.d, logosMaterialized, composer)
                // Four logos in fixed order, each sized 24 with a spacing argument of 3. The same
                // row is built again in the other branch, so edits must be made in both.
                val stibLogo: Painter = c4.b_2.a(R.drawable.icon_company_stib, 0, composer)
                val logoSize = 24f
                val stibModifier = androidx.compose.foundation.layout.m_2.k(base, logoSize)
                val logoSpacing = 3f
                cg_2.a(
                    stibLogo, null, androidx.compose.foundation.layout.a_2.q(stibModifier, 0f, 0f, logoSpacing, 0f, 11),
                    null, null, 0f, null, composer, 432, 120
                )
                cg_2.a(
                    c4.b_2.a(R.drawable.icon_company_sncb, 0, composer), null,
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.k(base, logoSize), 0f, 0f, logoSpacing, 0f, 11
                    ),
                    null, null, 0f, null, composer, 432, 120
                )
                cg_2.a(
                    c4.b_2.a(R.drawable.icon_company_lijn, 0, composer), null,
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.k(base, logoSize), 0f, 0f, logoSpacing, 0f, 11
                    ),
                    null, null, 0f, null, composer, 432, 120
                )
                cg_2.a(
                    c4.b_2.a(R.drawable.icon_company_tec, 0, composer), null,
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.k(base, logoSize), 0f, 0f, logoSpacing, 0f, 11
                    ),
                    null, null, 0f, null, composer, 432, 120
                )
                // Matches the logo row's e0(). The q(false) after the spacer matches this branch's
                // a0().
                composerImpl.q(true)
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, padding), composer)
                composerImpl.q(false)
            } else {
                val composerImpl = composer as androidx.compose.runtime.a_2
                val applier = composerImpl.a
                composerImpl.a0(1171025762)
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, 32f), composer)
                val logosModifier = androidx.compose.foundation.layout.a_2.o(base, padding, 0f, 2)
                val rowArrangement = s1.i_2.a
                val rowAlignment = b3.d_2.k
                val logosPolicy = s1.a1_2.a(rowArrangement, rowAlignment, composer, 0)
                val logosHash = p2.x_2.f(composer).hashCode()
                val logosLocals = composerImpl.l()
                val logosMaterialized = androidx.compose.ui.b_2.c(logosModifier, composer)
                val constructor = androidx.compose.ui.node.g_2.b
                if (applier == null) {
                    p2.x_2.i()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.o0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                p2.x_2.k(setMeasurePolicy, logosPolicy, composer)
                val setLocals = androidx.compose.ui.node.g_2.e
                p2.x_2.k(setLocals, logosLocals, composer)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.S || composerImpl.M() != logosHash) {
                    n0_2.w(logosHash, composerImpl, logosHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                p2.x_2.k(setModifier, logosMaterialized, composer)
                val stibLogo: Painter = c4.b_2.a(R.drawable.icon_company_stib, 0, composer)
                val logoSize = 24f
                val stibModifier = androidx.compose.foundation.layout.m_2.k(base, logoSize)
                val logoSpacing = 3f
                cg_2.a(
                    stibLogo, null, androidx.compose.foundation.layout.a_2.q(stibModifier, 0f, 0f, logoSpacing, 0f, 11),
                    null, null, 0f, null, composer, 432, 120
                )
                cg_2.a(
                    c4.b_2.a(R.drawable.icon_company_sncb, 0, composer), null,
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.k(base, logoSize), 0f, 0f, logoSpacing, 0f, 11
                    ),
                    null, null, 0f, null, composer, 432, 120
                )
                cg_2.a(
                    c4.b_2.a(R.drawable.icon_company_lijn, 0, composer), null,
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.k(base, logoSize), 0f, 0f, logoSpacing, 0f, 11
                    ),
                    null, null, 0f, null, composer, 432, 120
                )
                cg_2.a(
                    c4.b_2.a(R.drawable.icon_company_tec, 0, composer), null,
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.k(base, logoSize), 0f, 0f, logoSpacing, 0f, 11
                    ),
                    null, null, 0f, null, composer, 432, 120
                )
                composerImpl.q(true)
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, padding), composer)

                val remainingModifier = androidx.compose.foundation.layout.a_2.o(base, padding, 0f, 2)
                // remainingTrip is both the plural quantity and the format argument, so the chosen
                // form and the shown number always agree.
                ja_2.b(
                    i2_2.a(
                        R.plurals.Wal_MobileTickets_Ticket_RemainingTrip, remainingTrip,
                        arrayOf<Any?>(remainingTrip), composer
                    ),
                    remainingModifier, textColor, 0L, emphasisWeight, 0L, null, null, 0L, 0, false, 0, 0,
                    Typography().headline, composer, 1573296, 0, 131000
                )
                val segmentSpacing = 4f
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, segmentSpacing), composer)

                // One segment per trip, filled for the trips still remaining
                val segmentsModifier = androidx.compose.foundation.layout.a_2.o(base, padding, 0f, 2)
                val segmentsPolicy = s1.a1_2.a(rowArrangement, rowAlignment, composer, 0)
                val segmentsHash = p2.x_2.f(composer).hashCode()
                val segmentsLocals = composerImpl.l()
                val segmentsMaterialized = androidx.compose.ui.b_2.c(segmentsModifier, composer)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.o0()
                }
                p2.x_2.k(setMeasurePolicy, segmentsPolicy, composer)
                p2.x_2.k(setLocals, segmentsLocals, composer)
                if (composerImpl.S || composerImpl.M() != segmentsHash) {
                    n0_2.w(segmentsHash, composerImpl, segmentsHash, setKeyHash)
                }
                p2.x_2.k(setModifier, segmentsMaterialized, composer)
                composerImpl.a0(-107133893)
                // Always ten segments, whatever the count. A segment is filled while its index is
                // below remainingTrip. For remainingTrip = 3, indices 0 to 2 use tripRemaining and
                // 3 to 9 use tripUsed. A value of 10 or more fills all ten, and 0 or less fills
                // none.
                for (index in 0 until 10) {
                    // Only the first segment gets 0 instead of 4 as its spacing argument, so nine
                    // of the ten carry the 4 value.
                    val segmentModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.m_2.c(base, 8f),
                        if (index == 0) 0f else segmentSpacing, 0f, 0f, 0f, 14
                    )
                    if (!(1.0f > 0.0)) {
                        t1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true gives every segment an equal share of the row, so
                    // all ten are the same length.
                    s1.m_2.a(
                        androidx.compose.foundation.d_2.b(
                            segmentModifier.p(LayoutWeightElement(1.0f, true)),
                            if (index < remainingTrip) Colors.tripRemaining else Colors.tripUsed,
                            a2.f_2.a(200f)
                        ),
                        composer, 0
                    )
                }
                // This q(false) matches the a0() before the loop, and the q(true) that follows
                // matches the segment row's e0(). The final q(false) matches this branch's a0(),
                // so the order must stay as is.
                composerImpl.q(false)
                composerImpl.q(true)
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(base, padding), composer)
                composerImpl.q(false)
            }

            val surfaceColor = h3.x_2.f
            val actionsModifier = androidx.compose.foundation.layout.m_2.b(base, 76f)
            // Content is keyed by -249741304 and captures ticket, context, onDetailsClick and
            // expanded.
            i9_2.a(
                actionsModifier, null, surfaceColor, 0L, 0f, 0f, null,
                x2.b_2.e(-249741304, ba.f0_2(2, ticket, context, onDetailsClick, expanded), composer),
                composer, 12583302, 122
            )
        }
        return pv.j_2.a
    }
}
