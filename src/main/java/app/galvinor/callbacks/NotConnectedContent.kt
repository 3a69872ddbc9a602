package app.galvinor.callbacks

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.ja_2
import androidx.navigation.NavController

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.GalvinorHeaderKt
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType

import com.google.android.gms.internal.mlkit_vision_barcode.cc_2
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

import navigation.NavigateAction
import theme.AppColors
import theme.AppTypography

/**
 * Draws the not-connected card: a header, an icon, a title, a subtitle, then log-in and sign-up
 * buttons. Both buttons use the same onNavigate and navController.
 */
class NotConnectedContent(
    private val onNavigate: (Any?) -> Unit,
    private val navController: NavController,
) : (p2.n_2?, Int) -> Unit {

    override fun invoke(composer: p2.n_2?, revisionKey: Int) {
        val composerNonNull = composer as androidx.compose.runtime.a_2
        // The short branch needs the low two bits of revisionKey to equal 2 (for example 2 or 6,
        // but not 3). Any other value rebuilds the card.
        if ((revisionKey and 3) == 2 && composerNonNull.A()) {
            composerNonNull.U()
        } else {
            // This one 16f value sets the corner shape, the inner padding, the side padding of
            // both texts and the gap under the icon, so changing it moves all of them.
            val padding = 16f
            val cardShape = a2.f_2.a(padding)
            val modifier = b3.m_2.a
            val clippedModifier = cc_2.a(modifier, cardShape)
            val cardModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.d_2.b(clippedModifier, h3.x_2.f, h3.e1_2.a),
                padding
            )
            val fillElement: FillElement = androidx.compose.foundation.layout.m_2.a
            val fillModifier = cardModifier.p(fillElement)

            val horizontalAlignment = b3.d_2.o
            val columnMeasurePolicy = s1.r_2.a(s1.i_2.c, horizontalAlignment, composer, 48)

            val compositeKey = p2.x_2.f(composer).hashCode()
            val currentComposition = composerNonNull.l()
            val materializedModifier = androidx.compose.ui.b_2.c(fillModifier, composer)

            val nodeFactory = androidx.compose.ui.node.g_2.b

            // This throws before e0() runs, so no node work starts.
            if (composerNonNull.a == null) {
                p2.x_2.i()
                throw NullPointerException()
            }

            composerNonNull.e0()
            if (composerNonNull.S) {
                composerNonNull.k(nodeFactory)
            } else {
                composerNonNull.o0()
            }

            p2.x_2.k(androidx.compose.ui.node.g_2.f, columnMeasurePolicy, composer)
            p2.x_2.k(androidx.compose.ui.node.g_2.e, currentComposition, composer)
            val compositeKeyInserted = androidx.compose.ui.node.g_2.g
            // The key is written only on the S path or when the stored value differs from
            // compositeKey. An unchanged key is not written again.
            if (composerNonNull.S || composerNonNull.M() != compositeKey) {
                n0_2.w(compositeKey, composerNonNull, compositeKey, compositeKeyInserted)
            }
            p2.x_2.k(androidx.compose.ui.node.g_2.d, materializedModifier, composer)

            GalvinorHeaderKt.GalvinorHeader(0, composer)
            s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, padding), composer)
            cg_2.a(c4.b_2.a(R.drawable.ico_people_dashed_circle, 0, composer), null, null, null, null, 0.0f, null, composer, 48, 124)

            val smallSpacing = 8f
            val notConnectedModifier = androidx.compose.foundation.layout.a_2.q(modifier, padding, smallSpacing, padding, 0.0f, 8)
            val notConnectedTitle = i2_2.b(R.string.Gen_NotConnected, composer)
            val titleColor = AppColors.titleColor
            val textAlign = p4.w_2.e
            val titleTypography = AppTypography()

            ja_2.b(
                notConnectedTitle, notConnectedModifier, titleColor, 0L, j4.f0_2.h, 0L, null, p4.w_2(textAlign),
                0L, 0, false, 0, 0, titleTypography.title, composer, 1573248, 0, 129976
            )

            val notConnectedTextModifier = androidx.compose.foundation.layout.a_2.p(modifier, padding, 4f, padding, smallSpacing)
            val notConnectedText = i2_2.b(R.string.Gen_NotConnected_Subtitle, composer)
            val textColor = AppColors.textColor
            val textTypography = AppTypography()

            ja_2.b(
                notConnectedText, notConnectedTextModifier, textColor, 0L, null, 0L, null, p4.w_2(textAlign),
                0L, 0, false, 0, 0, textTypography.body, composer, 384, 0, 130040
            )

            val logInText = i2_2.b(R.string.Gen_LogIn, composer)
            // The a0 keys 1178035023 and 1178055324 must stay distinct. Each a0 is paired with the
            // q(false) that follows its handler.
            composerNonNull.a0(1178035023)

            // The click handler is recreated only when the callback or the controller changed.
            val logInChanged = composerNonNull.f(onNavigate) or composerNonNull.h(navController)
            var logInRememberedValue = composerNonNull.M()
            val emptyValue = p2.m_2.a
            // A new NavigateAction replaces the stored one only when an input changed or the slot
            // holds p2.m_2.a. Otherwise the same instance is reused.
            if (logInChanged || logInRememberedValue === emptyValue) {
                // The trailing 2 here and 3 for sign-up are the only difference between the two
                // handlers.
                logInRememberedValue = NavigateAction(onNavigate, navController, 2)
                composerNonNull.l0(logInRememberedValue)
            }
            val logInOnClick = logInRememberedValue as () -> Unit

            composerNonNull.q(false)

            t1_2.a(fillElement, logInText, null, null, null, false, null, false, null, logInOnClick, composer, 6, 508)

            s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, smallSpacing), composer)
            val buttonType = ButtonType.SECONDARY
            val signUpText = i2_2.b(R.string.Gen_SignUp, composer)
            composerNonNull.a0(1178055324)

            val signUpChanged = composerNonNull.f(onNavigate) or composerNonNull.h(navController)
            var signUpRememberedValue = composerNonNull.M()
            if (signUpChanged || signUpRememberedValue === emptyValue) {
                signUpRememberedValue = NavigateAction(onNavigate, navController, 3)
                composerNonNull.l0(signUpRememberedValue)
            }
            val signUpOnClick = signUpRememberedValue as () -> Unit

            composerNonNull.q(false)

            // Sign-up passes ButtonType.SECONDARY, while log-in passes null for the type.
            t1_2.a(fillElement, signUpText, buttonType, null, null, false, null, false, null, signUpOnClick, composer, 390, 504)
            // This is the only q(true) call, and it comes after both buttons. It must stay the
            // last step.
            composerNonNull.q(true)
        }
    }

}
