@file:JvmName("EmailConfirmationComposables")

package emailconfirmation

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.h6_2
import androidx.compose.material3.ja_2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import app.theme.Colors
import app.theme.Typography
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import j4.f0_2
import p2.n_2
import p2.x_2
import p4.w_2

/**
 * Column with the e-mail illustration, title, subtitle and the confirm / decline buttons.
 */
fun EmailConfirmationContent(onConfirmClick: () -> Unit, onDenyClick: () -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(33861640)
    // Bits 4 or 2 record h(onConfirmClick), and bits 32 or 16 record h(onDenyClick). For example,
    // changed 0 with both true gives 36.
    val dirty = changed or (if (composerImpl.h(onConfirmClick)) 4 else 2) or (if (composerImpl.h(onDenyClick)) 32 else 16)
    // Because `&&` short-circuits, A() is called only when the masked flags equal 18.
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val centerHorizontally = b3.d_2.o
        val spacing = 24f
        // Padding is 24 on the left, right and bottom, with 0 at the top.
        val modifier = androidx.compose.foundation.layout.a_2.q(b3.m_2.a, spacing, 0.0f, spacing, spacing, 2)
        val measurePolicy = s1.r_2.a(s1.i_2.c, centerHorizontally, composerImpl, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = androidx.compose.ui.b_2.c(modifier, composerImpl)
        val constructor = androidx.compose.ui.node.g_2.b
        if (composerImpl.a == null) {
            x_2.i()
            throw NullPointerException()
        }
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        x_2.k(androidx.compose.ui.node.g_2.f, measurePolicy, composerImpl)
        x_2.k(androidx.compose.ui.node.g_2.e, localMap, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
            n0_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        x_2.k(androidx.compose.ui.node.g_2.d, materialized, composerImpl)
        cg_2.a(c4.b_2.a(R.drawable.illu_email, 0, composerImpl), null, null, null, null, 0.0f, null, composerImpl, 48, 124)
        val smallSpacing = 8f
        val title = n0_2.i(b3.m_2.a, smallSpacing, composerImpl, R.string.Acc_EmailConfirmation_Title, composerImpl)
        val titleTypography = Typography()
        val fontWeight = f0_2.h
        val textAlign = w_2.e
        ja_2.b(
            title, null, 0L, 0L, fontWeight, 0L, null, w_2(textAlign), 0L, 0, false, 0, 0, titleTypography.body,
            composerImpl, 1572864, 0, 129982
        )
        val subtitle = n0_2.i(b3.m_2.a, smallSpacing, composerImpl, R.string.Acc_EmailConfirmation_Subtitle, composerImpl)
        val subtitleTypography = Typography()
        ja_2.b(
            subtitle, null, Colors.textSecondary, 0L, null, 0L, null, w_2(textAlign), 0L, 0, false, 0, 0,
            subtitleTypography.body, composerImpl, 384, 0, 130042
        )
        val confirmLabel = n0_2.i(b3.m_2.a, spacing, composerImpl, R.string.Gen_Yes_LetMeKnow, composerImpl)
        val fillWidth: FillElement = androidx.compose.foundation.layout.m_2.a
        composerImpl.a0(-792620571)
        // 0xe keeps bits 1 to 3, and the result equals 4 only when bit 2 was set for
        // onConfirmClick. In that case, or when the slot holds p2.m_2.a, a new CallbackInvoker is
        // stored.
        val confirmChanged = (dirty and 0xe) == 4
        var confirmHandler = composerImpl.M()
        val empty = p2.m_2.a
        if (confirmChanged || confirmHandler == empty) {
            confirmHandler = CallbackInvoker(0, onConfirmClick)
            composerImpl.l0(confirmHandler)
        }
        val onConfirm = confirmHandler as () -> Unit
        composerImpl.q(false)
        t1_2.a(fillWidth, confirmLabel, null, null, null, false, null, false, null, onConfirm, composerImpl, 6, 508)
        val denyLabel = n0_2.i(b3.m_2.a, smallSpacing, composerImpl, R.string.Gen_Decline, composerImpl)
        val type = ButtonType.SECONDARY
        composerImpl.a0(-792614238)
        // 0x70 keeps bits 4 to 6, and the result equals 32 only when bit 5 was set for
        // onDenyClick.
        val denyChanged = (dirty and 0x70) == 32
        var denyHandler = composerImpl.M()
        if (denyChanged || denyHandler == empty) {
            denyHandler = CallbackInvoker(1, onDenyClick)
            composerImpl.l0(denyHandler)
        }
        val onDeny = denyHandler as () -> Unit
        composerImpl.q(false)
        t1_2.a(fillWidth, denyLabel, type, null, null, false, null, false, null, onDeny, composerImpl, 390, 504)
        composerImpl.q(true)
    }
    // The restart receives the incoming changed, not dirty. Its last argument is 1 here and 0 in
    // EmailConfirmationDialog, which sets the two functions apart.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = EmailConfirmationRestart(onConfirmClick, onDenyClick, changed, 1)
    }
}

/**
 * Modal bottom sheet asking the user to confirm the e-mail; dismissing it counts as declining.
 */
fun EmailConfirmationDialog(onConfirmClick: () -> Unit, onDenyClick: () -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(-967631513)
    val dirty = changed or (if (composerImpl.h(onConfirmClick)) 4 else 2) or (if (composerImpl.h(onDenyClick)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val containerColor = h3.x_2.f
        // onDenyClick is the first argument, so dismissing the sheet runs the decline callback.
        // Both callbacks go to ItineraryContent case 0 for the body.
        h6_2.a(
            onDenyClick, null, h6_2.f(6, 2, composerImpl), 0.0f, false, null, containerColor, 0L, 0.0f, 0L, null, null, null,
            x2.b_2.e(-1838179643, ItineraryContent(0, onConfirmClick, onDenyClick), composerImpl), composerImpl,
            ((dirty shr 3) and 0xe) or 0x180000,
            3072, 8122
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = EmailConfirmationRestart(onConfirmClick, onDenyClick, changed, 0)
    }
}
