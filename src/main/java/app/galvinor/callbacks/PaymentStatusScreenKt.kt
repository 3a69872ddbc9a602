package app.galvinor.callbacks

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.g3_2
import androidx.compose.material3.ja_2
import androidx.compose.material3.r3_2
import androidx.compose.material3.s2_2

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

import theme.AppColors
import theme.AppTypography

/**
 * Shows a payment result. The icon, title, body and primary button text follow paymentStatus, and
 * CAPTURED with fewer than 2 passes adds a second button.
 */
fun PaymentStatusContent(paymentStatus: PaymentStatus, galvinorCount: Int, onDismiss: (Any?) -> Unit, composer: p2.n_2?, revisionKey: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(714912265)
    // Each input adds a "changed or not" bit: paymentStatus adds 4 or 2, galvinorCount 32 or 16,
    // and onDismiss 256 or 128. With revisionKey 0 and nothing changed, the result is 2|16|128 =
    // 146.
    val changed = revisionKey or (if (composerImpl.f(paymentStatus)) 4 else 2) or (if (composerImpl.d(galvinorCount)) 32 else 16) or (if (composerImpl.h(onDismiss)) 256 else 128)

    // Mask 0x93 (147) keeps bit 0 and each input's "unchanged" bit. The result equals 146 only
    // when all three inputs are unchanged and bit 0 is clear.
    if ((changed and 0x93) == 146 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val horizontalAlignment = b3.d_2.o
        val backgroundColor = h3.x_2.f
        val backgroundShape = h3.e1_2.a
        val modifier = b3.m_2.a
        val backgroundModifier = androidx.compose.foundation.d_2.b(modifier, backgroundColor, backgroundShape)
        val horizontalPadding = 32f
        val smallSpacing = 8f
        val paddedModifier = androidx.compose.foundation.layout.a_2.p(backgroundModifier, horizontalPadding, 128f, horizontalPadding, smallSpacing)
            .p(androidx.compose.foundation.layout.m_2.c)
        val columnMeasurePolicy = s1.r_2.a(s1.i_2.c, horizontalAlignment, composerImpl, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val currentCompositionLocalMap = composerImpl.l()
        val modifierCombined = androidx.compose.ui.b_2.c(paddedModifier, composerImpl)

        val nodeFactory = androidx.compose.ui.node.g_2.b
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
        p2.x_2.k(androidx.compose.ui.node.g_2.f, columnMeasurePolicy, composerImpl)
        p2.x_2.k(androidx.compose.ui.node.g_2.e, currentCompositionLocalMap, composerImpl)
        val updateCompositeKeyHash = androidx.compose.ui.node.g_2.g
        if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
            n0_2.w(compositeKeyHash, composerImpl, compositeKeyHash, updateCompositeKeyHash)
        }
        p2.x_2.k(androidx.compose.ui.node.g_2.d, modifierCombined, composerImpl)

        // CANCELLED and DECLINED share the error illustration. Any other status except CAPTURED
        // gets illu_unknown.
        val iconRes = when (paymentStatus) {
            PaymentStatus.CAPTURED -> R.drawable.illu_success
            PaymentStatus.CANCELLED, PaymentStatus.DECLINED -> R.drawable.illu_error
            else -> R.drawable.illu_unknown
        }

        cg_2.a(c4.b_2.a(iconRes, 0, composerImpl), null, androidx.compose.foundation.layout.m_2.k(modifier, 240f), null, null, 0.0f, null, composerImpl, 432, 120)

        val spacing = 16f
        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, spacing), composerImpl)

        // Each branch has its own a0 key, closed by q(false) in the same branch. Keep the keys
        // distinct.
        val titleText = when (paymentStatus) {
            PaymentStatus.CAPTURED -> {
                composerImpl.a0(-1768772878)
                val text = i2_2.b(R.string.galvinor_success_payment_popup_title_label, composerImpl)
                composerImpl.q(false)
                text
            }
            PaymentStatus.CANCELLED -> {
                composerImpl.a0(-1768769149)
                val text = i2_2.b(R.string.Wal_PaymentCancelled_Title, composerImpl)
                composerImpl.q(false)
                text
            }
            PaymentStatus.DECLINED -> {
                composerImpl.a0(-1768765886)
                val text = i2_2.b(R.string.Wal_PaymentDeclined_Title, composerImpl)
                composerImpl.q(false)
                text
            }
            else -> {
                composerImpl.a0(-1768762661)
                val text = i2_2.b(R.string.Gen_SomethingWrong, composerImpl)
                composerImpl.q(false)
                text
            }
        }
        val textColor = AppColors.textColor
        val titleTypography = AppTypography()
        val fontWeight = j4.f0_2.h
        val textAlign = p4.w_2.e

        ja_2.b(titleText, null, textColor, 0L, fontWeight, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0, titleTypography.heading, composerImpl, 1573248, 0, 129978)

        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, spacing), composerImpl)
        val contentRes = when (paymentStatus) {
            // CAPTURED uses the same string resource here as the title.
            PaymentStatus.CAPTURED -> R.string.galvinor_success_payment_popup_title_label
            PaymentStatus.CANCELLED, PaymentStatus.DECLINED -> R.string.Gen_PaymentError
            else -> R.string.Gen_ContactCustomer
        }
        val contentText = i2_2.b(contentRes, composerImpl)
        val contentTypography = AppTypography()
        ja_2.b(contentText, null, textColor, 0L, null, 0L, null, p4.w_2(textAlign), 0L, 0, false, 0, 0, contentTypography.body, composerImpl, 384, 0, 130042)

        // The condition is constant, so this check never fires for weight 1.0.
        if (!(1.0f > 0.0)) {
            t1.a_2.a("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true gives this element the leftover column height, which places the
        // buttons below it at the bottom.
        s1.c_2.b(LayoutWeightElement(1.0f, true), composerImpl)

        var dismissButtonRes = R.string.Gen_Understood
        when (paymentStatus) {
            // Only CAPTURED with galvinorCount 0 or 1 switches to Gen_TravelAndActivate. A count of
            // 2 or more keeps Gen_Understood.
            PaymentStatus.CAPTURED -> if (galvinorCount < 2) {
                dismissButtonRes = R.string.Gen_TravelAndActivate
            }
            else -> {}
        }
        val dismissButtonText = i2_2.b(dismissButtonRes, composerImpl)
        val sizeModifier: FillElement = androidx.compose.foundation.layout.m_2.a
        composerImpl.a0(-1768724468)
        // The click handlers are recreated only when the count or the callback changed.
        val onDismissChanged = changed and 0x380
        // The primary handler captures galvinorCount and onDismiss, so a change in either rebuilds
        // it. For example, changed = 146 gives 16 and 128, so nothing is rebuilt.
        val primaryChanged = ((changed and 0x70) == 32) or (onDismissChanged == 256)
        var primaryRememberedValue = composerImpl.M()
        val emptyValue = p2.m_2.a
        if (primaryChanged || primaryRememberedValue === emptyValue) {
            primaryRememberedValue = r3_2(galvinorCount, 1, onDismiss)
            composerImpl.l0(primaryRememberedValue)
        }
        val primaryOnClick = primaryRememberedValue as () -> Unit
        composerImpl.q(false)

        t1_2.a(sizeModifier, dismissButtonText, null, null, null, false, null, false, null, primaryOnClick, composerImpl, 6, 508)

        // This group opens whether or not the second button is drawn, and it closes at 495.
        composerImpl.a0(-1768721903)
        // This mirrors the condition at 457, so the second button appears exactly when the primary
        // reads Gen_TravelAndActivate.
        if (paymentStatus == PaymentStatus.CAPTURED && galvinorCount < 2) {
            val laterButtonText = n0_2.i(modifier, smallSpacing, composerImpl, R.string.galvinor_success_payment_popup_dismiss_button, composerImpl)
            val secondaryButtonType = ButtonType.SECONDARY
            composerImpl.a0(-1768711808)
            // The secondary handler captures only onDismiss, so only its change bit is checked.
            val secondaryChanged = onDismissChanged == 256
            var secondaryRememberedValue = composerImpl.M()
            if (secondaryChanged || secondaryRememberedValue === emptyValue) {
                secondaryRememberedValue = g3_2(onDismiss, 5)
                composerImpl.l0(secondaryRememberedValue)
            }
            val secondaryOnClick = secondaryRememberedValue as () -> Unit
            composerImpl.q(false)

            t1_2.a(sizeModifier, laterButtonText, secondaryButtonType, null, null, false, null, false, null, secondaryOnClick, composerImpl, 390, 504)
        }
        composerImpl.q(false)
        composerImpl.q(true)
    }

    // When s() returns non-null, its d is given all four original arguments, including revisionKey
    // rather than changed.
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = s2_2(paymentStatus, galvinorCount, onDismiss, revisionKey, 4)
    }
}
