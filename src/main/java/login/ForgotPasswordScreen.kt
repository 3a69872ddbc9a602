package login

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.g3_2
import androidx.compose.material3.ja_2
import androidx.compose.ui.text.input.u_2
import androidx.lifecycle.i1_2
import app.theme.Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponentsKt
import app.login.state.ForgotPasswordState
import be.evletor.mivb.mobile.setting.presentation.ActionForwarder
import com.google.android.gms.internal.mlkit_vision_barcode.he_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import j4.f0_2
import p2.x_2
import s1.p1_2
import s1.v0_2

/**
 * Scaffold content of the forgot-password screen, emitted through the composer:
 * a background box holding a scrolling column with title, e-mail field and send button.
 */
class ForgotPasswordScreen(
    val state: ForgotPasswordState,
    val onAction: dw.c_2,
    val focusManager: androidx.compose.ui.focus.c_2,
) : dw.f_2 {

    override fun invoke(padding: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val paddingValues = padding as v0_2
        val composer = composerArg as p2.n_2
        val changed = (changedArg as Number).toInt()
        // If the caller left these bits unset, f(paddingValues) decides: 4 when it reports true,
        // otherwise 2.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // When the masked bits equal 18 and A() reports true, only U() runs and nothing is
        // emitted.
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        } else {
            val compositionTrace = p2.r_2.a
            val modifier = b3.m_2.a
            // Only paddingValues.d() is applied. The other three offsets stay 0.
            val paddedModifier = androidx.compose.foundation.layout.a_2.q(s1.c_2.h(modifier), 0.0f, paddingValues.d(), 0.0f, 0.0f, 13)
            val fillMaxSize = androidx.compose.foundation.layout.m_2.c
            val filledModifier = paddedModifier.p(fillMaxSize)
            val painter = c4.b_2.a(R.drawable.login_bg, 0, composer)
            val center = b3.d_2.i
            val backgroundModifier = androidx.compose.ui.draw.b_2.d(filledModifier, painter, center, null, 0.0f, null, 58)
            val boxPolicy = s1.m_2.d(b3.d_2.b, false)
            val boxKeyHash = x_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val boxLocals = composerImpl.l()
            val boxModifier = androidx.compose.ui.b_2.c(backgroundModifier, composer)
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            var errorText: String? = null
            // A null composerImpl.a ends composition here with a NullPointerException.
            if (composerImpl.a == null) {
                x_2.i()
                throw NullPointerException()
            }
            composerImpl.e0()
            // The box and the column follow the same order: e0, k or o0, measure policy, locals,
            // key hash, then modifier. Keep both sequences in step.
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            x_2.k(setMeasurePolicy, boxPolicy, composer)
            val setLocals = androidx.compose.ui.node.g_2.e
            x_2.k(setLocals, boxLocals, composer)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written only when S is set or the value from M() differs.
            if (composerImpl.S || composerImpl.M() != boxKeyHash) {
                n0_2.w(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            x_2.k(setModifier, boxModifier, composer)
            val spacing = 16f
            val textDefaults = r4.h_2.b
            // Column padding and the spacer below the title both use spacing (16). The button uses
            // 8.
            val columnModifier = m1.n0_2.b(androidx.compose.foundation.layout.a_2.m(modifier, spacing), m1.n0_2.a(composer), true).p(fillMaxSize)
            val columnPolicy = s1.r_2.a(s1.i_2.c, b3.d_2.n, composer, 0)
            val columnKeyHash = x_2.f(composer).hashCode()
            val columnLocals = composerImpl.l()
            val materializedColumn = androidx.compose.ui.b_2.c(columnModifier, composer)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            x_2.k(setMeasurePolicy, columnPolicy, composer)
            x_2.k(setLocals, columnLocals, composer)
            if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                n0_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            x_2.k(setModifier, materializedColumn, composer)
            val title = i2_2.b(R.string.Gen_ForgetPassword, composer)
            val typography = Typography(null, null, null, null, null, null, 63, null)
            val fontWeight = f0_2.h
            ja_2.b(title, null, Colors.title, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, typography.title, composer, 1573248, 0, 131002)
            s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, spacing), composer)
            val currentState = state
            // A null email is shown as an empty field, and no error gives an empty error message.
            val email = currentState.email ?: ""
            val error = currentState.error
            // Each a0 group is followed by q(false), and the two e0 calls by the two q(true)
            // calls. Keep these pairs matched when adding content.
            composerImpl.a0(1241467575)
            if (error != null) {
                errorText = error.resolve(composer)
            }
            composerImpl.q(false)
            val errorMessage = errorText ?: ""
            val imeAction = androidx.compose.ui.text.input.n_2.j
            val keyboardType = u_2.h
            val keyboardOptions = androidx.compose.foundation.text.h_2(0, null, keyboardType, imeAction, null,
                null, null, 115, null)
            composerImpl.a0(1241474128)
            val stateChanged = composerImpl.f(currentState)
            val forwarder = onAction
            val keyboardInputsChanged = stateChanged or composerImpl.f(forwarder)
            val focus = focusManager
            val keyboardDepsChanged = keyboardInputsChanged or composerImpl.h(focus)
            // The value from M() is reused unless state, onAction or focusManager changed or the
            // slot holds p2.m_2.a. Otherwise a new action is built and passed to l0.
            var keyboardAction = composerImpl.M()
            val empty = p2.m_2.a
            if (keyboardDepsChanged || keyboardAction == empty) {
                keyboardAction = i1_2(currentState, forwarder, focus, 14)
                composerImpl.l0(keyboardAction)
            }
            val onDone = keyboardAction as dw.c_2
            composerImpl.q(false)
            val keyboardActions = androidx.compose.foundation.text.g_2(onDone, null, null, null,
                null, null, 62, null)
            val fillMaxWidth = androidx.compose.foundation.layout.m_2.a
            val label = i2_2.b(R.string.Cre_Email_StepEmail_Error_TextField_Email_Label, composer)
            composerImpl.a0(1241464286)
            val valueChangeDepsChanged = composerImpl.f(forwarder)
            var valueChange = composerImpl.M()
            // The value-change handler depends only on onAction, so state changes keep the same
            // instance.
            if (valueChangeDepsChanged || valueChange == empty) {
                valueChange = ActionForwarder(forwarder, 12)
                composerImpl.l0(valueChange)
            }
            val onEmailChange = valueChange as dw.c_2
            composerImpl.q(false)
            TextFieldComponentsKt.inputTextField(fillMaxWidth, email, label, null, onEmailChange, null, false, errorMessage, false, null,
                false, keyboardOptions, keyboardActions, null, composer, 6, 0, 20328)
            if (!(1.0f > 0.0)) {
                t1.a_2.a("invalid weight; must be greater than zero")
            }
            // The weight 1.0 spacer fills the remaining column height below the e-mail field.
            s1.c_2.b(LayoutWeightElement(1.0f, true), composer)
            composerImpl.q(true)
            val sendLabel = i2_2.b(R.string.Gen_Send, composer)
            val sendEnabled = currentState.sendEnabled
            val buttonModifier = androidx.compose.ui.b_2.a(androidx.compose.foundation.layout.a_2.m(fillMaxWidth, 8f),
                androidx.compose.ui.platform.q_2.a, p1_2())
            val alignedButton = androidx.compose.foundation.layout.b_2.a.a(buttonModifier, center)
            composerImpl.a0(-1608577963)
            val clickDepsChanged = composerImpl.f(forwarder)
            var click = composerImpl.M()
            // The click handler is rebuilt only when onAction changes or the slot holds p2.m_2.a.
            if (clickDepsChanged || click == empty) {
                click = g3_2(forwarder, 15)
                composerImpl.l0(click)
            }
            val onSendClick = click as dw.a_2
            composerImpl.q(false)
            // Whether the button is enabled comes only from state.sendEnabled.
            t1_2.a(alignedButton, sendLabel, null, null, null, sendEnabled, null, false, null, onSendClick, composer, 0, 476)
            composerImpl.a0(-1608568016)
            // he_2.a is emitted only while state.loading is true.
            if (currentState.loading) {
                he_2.a(0, composer)
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
        return pv.j_2.a
    }
}
