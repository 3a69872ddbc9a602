package app.galvinor.callbacks

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.ja_2
import androidx.compose.material3.w7_2
import androidx.navigation.NavController

import be.evletor.mivb.mobile.R

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2

/** Empty wallet state: illustration, title, subtitle and a button to buy tickets. */
fun NoTicketScreen(
    controller: NavController?,
    enabled: Boolean,
    onEvent: dw.c_2,
    composer: p2.n_2?,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(607268233)
    // Each parameter gets two bits: controller 4 or 2, enabled 32 or 16, onEvent 256 or 128. The
    // higher value of each pair is chosen when the composerImpl check returns true.
    val dirty = changed or (if (composerImpl.h(controller)) 4 else 2) or (if (composerImpl.g(enabled)) 32 else 16) or
        (if (composerImpl.h(onEvent)) 256 else 128)
    // 0x93 keeps bits 0, 1, 4 and 7. The value 146 (128 + 16 + 2) means the lower bit of every
    // parameter pair is set and bit 0 is clear. Only then is the skip through U() attempted.
    if ((dirty and 0x93) == 146 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val spacing = 32f
        val modifier = b3.m_2.a
        val columnModifier = androidx.compose.foundation.layout.a_2.n(modifier, spacing, 80f)
            .p(androidx.compose.foundation.layout.m_2.c)
        val horizontalAlignment = b3.d_2.o
        val measurePolicy = s1.r_2.a(s1.i_2.c, horizontalAlignment, composerImpl, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = androidx.compose.ui.b_2.c(columnModifier, composerImpl)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        // Nothing below runs without composerImpl.a. A null value ends the call with a
        // NullPointerException before any node work.
        if (composerImpl.a == null) {
            p2.x_2.i()
            throw NullPointerException()
        }
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        p2.x_2.k(androidx.compose.ui.node.g_2.f, measurePolicy, composerImpl)
        p2.x_2.k(androidx.compose.ui.node.g_2.e, localMap, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        // The key hash is written on the S path, or when the stored value no longer equals
        // compositeKeyHash.
        if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
            com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
            )
        }
        p2.x_2.k(androidx.compose.ui.node.g_2.d, materialized, composerImpl)
        cg_2.a(
            c4.b_2.a(R.drawable.digital_ticket, 0, composerImpl), null,
            androidx.compose.foundation.layout.m_2.k(modifier, 240f),
            null, null, 0.0f, null, composerImpl, 432, 120
        )
        val title = com.google.android.gms.internal.mlkit_vision_barcode.n0_2.i(
            modifier, spacing, composerImpl,
            R.string.Wal_MobileTickets_NoTicket_Title, composerImpl
        )
        val titleColor = ca.a_2.d
        val titleTypography = ca.c_2(null, null, null, null, null, null, 63, null)
        val fontWeight = j4.f0_2.h
        val textAlign = p4.w_2.e
        ja_2.b(
            title, null, titleColor, 0L, fontWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
            titleTypography.b, composerImpl, 1573248, 0, 129978
        )
        val subtitle = com.google.android.gms.internal.mlkit_vision_barcode.n0_2.i(
            modifier, 8f, composerImpl,
            R.string.Wal_MobileTickets_NoTicket_Subtitle, composerImpl
        )
        val subtitleColor = ca.a_2.F
        val subtitleTypography = ca.c_2(null, null, null, null, null, null, 63, null)
        ja_2.b(
            subtitle, null, subtitleColor, 0L, null, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0,
            subtitleTypography.e, composerImpl, 384, 0, 130042
        )
        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, 16f), composerImpl)
        val fillMaxWidth: FillElement = androidx.compose.foundation.layout.m_2.a
        val buttonText = i2_2.b(R.string.galvinor_wallet_buy_tickets_button, composerImpl)
        composerImpl.a0(-1271017393)
        val onEventChanged = (dirty and 0x380) == 256
        val invalid = composerImpl.h(controller) or onEventChanged
        var cachedClick = composerImpl.M()
        // The click lambda is rebuilt when controller or onEvent changed, or when the cached value
        // is the empty marker p2.m_2.a.
        if (invalid || cachedClick == p2.m_2.a) {
            cachedClick = bb.f_2(onEvent, controller, 4)
            composerImpl.l0(cachedClick)
        }
        val onClick = cachedClick as dw.a_2
        composerImpl.q(false)
        // `dirty shl 12 and 0x70000` moves enabled's flags from bits 4–6 to bits 16–18. The `or 6`
        // sets bits 1 and 2.
        com.google.android.gms.internal.mlkit_vision_barcode.t1_2.a(
            fillMaxWidth, buttonText, null, null, null, enabled, null, false, null,
            onClick, composerImpl, dirty shl 12 and 0x70000 or 6, 476
        )
        composerImpl.q(true)
    }
    // scope.d receives the original changed value, not dirty. When s() returns null, nothing is
    // stored.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = w7_2(controller, enabled, onEvent, changed, 1)
    }
}
