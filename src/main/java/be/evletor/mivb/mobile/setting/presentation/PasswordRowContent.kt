/*
 * Emits, in one composition call, a row node whose first child is a weight-1 column holding the
 * edit-password title and description texts, and whose second child is a chevron icon built with a
 * 12f modifier. Each node is built by hand: it is started with e0(), given its measure policy,
 * locals, key hash and modifier, and later matched by a q(true).
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.g5_2
import androidx.compose.material3.ja_2
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import app.theme.Colors
import app.theme.Typography

/**
 * Stateless singleton called with a composer and change flags; every call returns Unit.
 */
object PasswordRowContent : dw.e_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p2.n_2
        // When the low two bits of the flags equal 2 and A() is true, only U() runs and nothing
        // below is emitted; any other flag value rebuilds the row.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).A()) {
            composer.U()
        } else {
            // Row node
            val rowModifier = a_2.n(b3.m_2.a, 16f, 16f).p(m_2.a)
            val rowMeasurePolicy = s1.a1_2.a(s1.i_2.a, b3.d_2.l, composer, 48)
            val rowKeyHash = p2.x_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val rowLocals = composerImpl.l()
            val rowMaterialized = androidx.compose.ui.b_2.c(rowModifier, composer)
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            // With a null a, x_2.i() runs and a NullPointerException follows, so no node is
            // started without it.
            if (composerImpl.a == null) {
                p2.x_2.i()
                throw NullPointerException()
            }
            composerImpl.e0()
            // S decides between creating the node from nodeConstructor and calling o0(); the same
            // choice repeats for the column.
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            p2.x_2.k(setMeasurePolicy, rowMeasurePolicy, composer)
            val setLocals = androidx.compose.ui.node.g_2.e
            p2.x_2.k(setLocals, rowLocals, composer)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written only when S is set or M() returns a different value, so an
            // unchanged hash is not written again.
            if (composerImpl.S || composerImpl.M() != rowKeyHash) {
                n0_2.w(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            p2.x_2.k(setModifier, rowMaterialized, composer)

            // Column node filling the remaining width
            if (!(1.0f > 0.0)) {
                t1.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with the fill flag true lets the column take the width the row leaves over.
            val weightModifier = LayoutWeightElement(1.0f, true)
            val columnMeasurePolicy = s1.r_2.a(s1.i_2.c, b3.d_2.n, composer, 0)
            val columnKeyHash = p2.x_2.f(composer).hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = androidx.compose.ui.b_2.c(weightModifier, composer)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            p2.x_2.k(setMeasurePolicy, columnMeasurePolicy, composer)
            p2.x_2.k(setLocals, columnLocals, composer)
            if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                n0_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            p2.x_2.k(setModifier, columnMaterialized, composer)
            // Title and description come from string resources and share Colors.defaultText; the
            // title uses textLg and the description uses textMd.
            val title = i2_2.b(R.string.Set_Setting_MyProfile_List_EditPassword, composer)
            val titleTypography = Typography()
            val textColor = Colors.defaultText
            ja_2.b(
                title, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                titleTypography.textLg, composer, 384, 0, 131066
            )
            // An element built from an 8f modifier sits between the title and the description.
            s1.c_2.b(m_2.c(b3.m_2.a, 8f), composer)
            ja_2.b(
                i2_2.b(R.string.Set_Setting_MyProfile_List_EditPassword_Desc, composer), null, textColor, 0L, null,
                0L, null, null, 0L, 0, false, 0, 0, Typography().textMd, composer, 384, 0, 131066
            )
            // This q(true) pairs with the column's e0(), so the chevron below becomes the row's
            // second child rather than a third entry in the column.
            composerImpl.q(true)
            g5_2.a(
                c4.b_2.a(R.drawable.ico_chevron_right, 0, composer), null,
                m_2.k(b3.m_2.a, 12f), 0L, composer, 432, 8
            )
            // Pairs with the row's e0(), matching the two nodes opened above.
            composerImpl.q(true)
        }
        return Unit
    }
}
