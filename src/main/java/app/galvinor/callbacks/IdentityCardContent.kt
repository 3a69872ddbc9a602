/*
 * Builds a card body from two constructor strings by emitting four layout nodes through the
 * composer in a fixed nested order. The header node holds a user icon and a title on
 * Colors.cardHeader. The details node holds two child nodes side by side: one with the first-name
 * and name labels from string resources, and one with the firstName and name values. Every node
 * runs the same call sequence on composerImpl, and each e0() opening is matched by a q(true), so
 * the details node stays open until both child nodes are closed.
 */
package app.galvinor.callbacks

import androidx.compose.material3.g5_2
import androidx.compose.material3.ja_2
import androidx.compose.ui.graphics.painter.Painter
import app.theme.Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.ge
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2

/**
 * The two strings go unchanged into the value group as text, while the matching labels are read
 * from resources.
 */
class IdentityCardContent(
    val firstName: String,
    val name: String,
) : dw.f_2<s1.t_2, p2.n_2, Int, pv.j_2> {
    override fun invoke(
        scope: s1.t_2,
        composer: p2.n_2,
        changed: Int,
    ): pv.j_2 {
        // The mask needs bit 0x10 set and bit 0x01 clear: changed = 0x10 gives 16 and passes,
        // while 0x11 gives 17 and 0x00 gives 0. A() is asked only after that, and when it returns
        // true, U() is the only call made and nothing is emitted.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            // The one value 16f serves as the header padding, the icon modifier argument and the
            // details padding, so changing it moves all three.
            val padding = 16f
            // Header row: user icon and title on the header background
            val backgroundModifier =
                androidx.compose.foundation.d_2.b(androidx.compose.foundation.layout.m_2.a, Colors.cardHeader, h3.e1_2.a)
            val headerModifier = androidx.compose.foundation.layout.a_2.m(backgroundModifier, padding)
            val rowArrangement = s1.i_2.a
            val rowAlignment = b3.d_2.k
            val headerPolicy = s1.a1_2.a(rowArrangement, rowAlignment, composer, 0)
            // This hash is compared with M() below to decide whether setKeyHash must be written
            // for the header node.
            val headerHash = p2.x_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val headerLocals = composerImpl.l()
            val headerMaterialized = androidx.compose.ui.b_2.c(headerModifier, composer)
            val constructor = androidx.compose.ui.node.g_2.b
            // A null a stops the whole body with a NullPointerException after x_2.i(). The later
            // nodes do not repeat this check.
            if (composerImpl.a == null) {
                p2.x_2.i()
                throw NullPointerException()
            }
            // Each node follows the same order: e0(), then k(constructor) when S is set or o0()
            // otherwise, then policy, locals, key hash and modifier, then children.
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            p2.x_2.k(setMeasurePolicy, headerPolicy, composer)
            val setLocals = androidx.compose.ui.node.g_2.e
            p2.x_2.k(setLocals, headerLocals, composer)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // Writing the key hash is skipped only when S is false and M() already equals
            // headerHash.
            if (composerImpl.S || composerImpl.M() != headerHash) {
                n0_2.w(headerHash, composerImpl, headerHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            p2.x_2.k(setModifier, headerMaterialized, composer)
            val userIcon: Painter = c4.b_2.a(R.drawable.ico_user_fill, 0, composer)
            val headerContentColor = h3.x_2.f
            val base = b3.m_2.a
            g5_2.a(userIcon, null, androidx.compose.foundation.layout.m_2.k(base, padding), headerContentColor, composer, 3504, 0)
            // ge.a receives 16f here, 8f between the two groups and 4f between the two values.
            ge.a(16f, 6, composer)
            val title = i2_2.b(R.string.Mod_IdentityConfirmation_Table_Title, composer)
            val titleTypography = Typography()
            // Weight h is shared by the title and both values, while the labels use weight f.
            val emphasisWeight = j4.f0_2.h
            val textAlign = p4.w_2.e
            ja_2.b(
                title, null, headerContentColor, 0L, emphasisWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
                titleTypography.title, composer, 1573248, 0, 129978,
            )
            // This closes the header node, so the details node is opened as its sibling rather
            // than inside it.
            composerImpl.q(true)

            // Details row: a label column beside a value column
            val detailsModifier = androidx.compose.foundation.layout.a_2.m(base, padding)
            // The details node reuses the header's arrangement and alignment, and the constructor
            // and setter keys fetched once above.
            val detailsPolicy = s1.a1_2.a(rowArrangement, rowAlignment, composer, 0)
            val detailsHash = p2.x_2.f(composer).hashCode()
            val detailsLocals = composerImpl.l()
            val detailsMaterialized = androidx.compose.ui.b_2.c(detailsModifier, composer)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.o0()
            }
            p2.x_2.k(setMeasurePolicy, detailsPolicy, composer)
            p2.x_2.k(setLocals, detailsLocals, composer)
            if (composerImpl.S || composerImpl.M() != detailsHash) {
                n0_2.w(detailsHash, composerImpl, detailsHash, setKeyHash)
            }
            p2.x_2.k(setModifier, detailsMaterialized, composer)

            // Both child groups share this arrangement and alignment and are built with r_2.a,
            // unlike the two outer nodes, which use a1_2.a.
            val columnArrangement = s1.i_2.c
            val columnAlignment = b3.d_2.n
            val labelsPolicy = s1.r_2.a(columnArrangement, columnAlignment, composer, 0)
            val labelsHash = p2.x_2.f(composer).hashCode()
            val labelsLocals = composerImpl.l()
            val labelsMaterialized = androidx.compose.ui.b_2.c(base, composer)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.o0()
            }
            p2.x_2.k(setMeasurePolicy, labelsPolicy, composer)
            p2.x_2.k(setLocals, labelsLocals, composer)
            if (composerImpl.S || composerImpl.M() != labelsHash) {
                n0_2.w(labelsHash, composerImpl, labelsHash, setKeyHash)
            }
            p2.x_2.k(setModifier, labelsMaterialized, composer)
            val firstNameLabel = i2_2.b(R.string.Gen_FirstName, composer)
            val textColor = Colors.cardText
            val firstNameLabelTypography = Typography()
            val labelWeight = j4.f0_2.f
            ja_2.b(
                firstNameLabel, null, textColor, 0L, labelWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
                firstNameLabelTypography.body, composer, 1573248, 0, 129978,
            )
            val nameLabel = i2_2.b(R.string.Gen_Name, composer)
            val nameLabelTypography = Typography()
            ja_2.b(
                nameLabel, null, textColor, 0L, labelWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
                nameLabelTypography.body, composer, 1573248, 0, 129978,
            )
            // Closing the label group here, before the ge.a call and the value group, keeps the
            // two groups as siblings inside the details node.
            composerImpl.q(true)
            ge.a(8f, 6, composer)

            val valuesPolicy = s1.r_2.a(columnArrangement, columnAlignment, composer, 0)
            val valuesHash = p2.x_2.f(composer).hashCode()
            val valuesLocals = composerImpl.l()
            val valuesMaterialized = androidx.compose.ui.b_2.c(base, composer)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.o0()
            }
            p2.x_2.k(setMeasurePolicy, valuesPolicy, composer)
            p2.x_2.k(setLocals, valuesLocals, composer)
            if (composerImpl.S || composerImpl.M() != valuesHash) {
                n0_2.w(valuesHash, composerImpl, valuesHash, setKeyHash)
            }
            p2.x_2.k(setModifier, valuesMaterialized, composer)
            val firstNameTypography = Typography()
            // The value order matches the label order, firstName then name, so each value lines up
            // beside its label.
            ja_2.b(
                firstName, null, textColor, 0L, emphasisWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
                firstNameTypography.body, composer, 1573248, 0, 129978,
            )
            ge.a(4f, 6, composer)
            val nameTypography = Typography()
            ja_2.b(
                name, null, textColor, 0L, emphasisWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
                nameTypography.body, composer, 1573248, 0, 129978,
            )
            // The first q(true) closes the value group and the second closes the details node,
            // which balances the four e0() calls.
            composerImpl.q(true)
            composerImpl.q(true)
        }
        // Both branches return the same pv.j_2.a.
        return pv.j_2.a
    }
}
