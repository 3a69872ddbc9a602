package signup.ui

import androidx.compose.material3.ja_2

import app.screens.w0_2

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponent
import be.evletor.mivb.mobile.setting.presentation.ActionForwarder
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2

import j4.f0_2

import p2.n_2
import p2.x_2

import signup.SignupState

import app.theme.Colors
import app.theme.Typography

@Suppress("UNCHECKED_CAST")
fun EmailErrorStep(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit,
    composer: n_2,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(-343802399)
    val dirty = changed or (if (composerImpl.h(state)) 4 else 2) or (if (composerImpl.h(onEvent)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        // focusManager is read only for the keyboard action below.
        val focusManager =
            composerImpl.j(androidx.compose.ui.platform.l_2.i) as androidx.compose.ui.focus.c_2
        // Column holding the step title, a spacer and the email field
        val columnModifier = androidx.compose.foundation.layout.m_2.c
        val verticalArrangement = s1.i_2.c
        val measurePolicy = s1.r_2.a(verticalArrangement, b3.d_2.n, composerImpl, 0)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = androidx.compose.ui.b_2.c(columnModifier, composerImpl)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        if (composerImpl.a == null) {
            x_2.i()
            throw NullPointerException()
        }
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        x_2.k(androidx.compose.ui.node.g_2.f, measurePolicy, composerImpl)
        x_2.k(androidx.compose.ui.node.g_2.e, localMap, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
            n0_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        x_2.k(androidx.compose.ui.node.g_2.d, materializedModifier, composerImpl)
        val title = i2_2.b(R.string.Cre_Email_StepEmail_Error_StepTitle, composerImpl)
        val typography = Typography()
        val titleWeight = f0_2.h
        ja_2.b(
            title, null, Colors.titleText, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0,
            typography.title, composerImpl, 1573248, 0, 131002
        )
        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(b3.m_2.a, 16f), composerImpl)
        val email = state.email ?: ""
        val emailError = state.emailError
        composerImpl.a0(839023462)
        // A null emailError gives null here, and the field then shows an empty supporting text.
        val errorText = emailError?.asString(composerImpl)
        composerImpl.q(false)
        val supportingText = errorText ?: ""
        // This is the same j action the last name field in NameStep uses, also paired with
        // KeyboardActionLambda.
        val imeAction = androidx.compose.ui.text.input.n_2.j
        val keyboardOptions = androidx.compose.foundation.text.h_2(
            0, null, 0, imeAction, null,
            null, null, 119, null
        )
        composerImpl.a0(839028366)
        val onEventChanged = (dirty and 0x70) == 32
        // The action captures state, onEvent and focusManager, so a change in any of them must
        // rebuild it. Otherwise isButtonEnabled would be read from an old state.
        val actionInvalid = composerImpl.h(state) or onEventChanged or composerImpl.h(focusManager)
        val emptyValue = p2.m_2.a
        var keyboardAction = composerImpl.M()
        if (actionInvalid || keyboardAction == emptyValue) {
            keyboardAction = KeyboardActionLambda(state, onEvent, focusManager, 0)
            composerImpl.l0(keyboardAction)
        }
        composerImpl.q(false)
        // The action goes in the first slot; the first name field in NameStep passes its action in
        // the third slot instead.
        val keyboardActions = androidx.compose.foundation.text.g_2(
            keyboardAction as (w0_2) -> Unit, null, null, null,
            null, null, 62, null
        )
        val fieldModifier = androidx.compose.foundation.layout.m_2.a
        val label = i2_2.b(R.string.Cre_Email_StepEmail_Error_TextField_Email_Label, composerImpl)
        composerImpl.a0(839020677)
        var onValueChange = composerImpl.M()
        // This forwarder captures only onEvent, so unlike the keyboard action it ignores state and
        // focusManager changes.
        if (onEventChanged || onValueChange == emptyValue) {
            // Index 19 is the email field's own.
            onValueChange = ActionForwarder(onEvent, 19)
            composerImpl.l0(onValueChange)
        }
        composerImpl.q(false)
        TextFieldComponent.textField(
            fieldModifier, email, label, null, onValueChange as (String) -> Unit, null, false, supportingText,
            false, null, false, keyboardOptions, keyboardActions, null, composerImpl, 6, 384, 20328
        )
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = StepRestartLambda(state, onEvent, changed, 1)
    }
}
