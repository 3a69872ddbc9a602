package signup.ui

import androidx.compose.material3.ja_2

import app.screens.w0_2

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponent
import be.evletor.mivb.mobile.setting.presentation.ActionForwarder
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2

import focusactions.FocusMoveAction

import j4.f0_2

import p2.n_2
import p2.x_2

import signup.SignupState

import app.theme.Colors
import app.theme.Typography

@Suppress("UNCHECKED_CAST")
fun NameStep(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit,
    composer: n_2,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(-906205655)
    val dirty = changed or (if (composerImpl.h(state)) 4 else 2) or (if (composerImpl.h(onEvent)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val focusManager =
            composerImpl.j(androidx.compose.ui.platform.l_2.i) as androidx.compose.ui.focus.c_2
        // Column holding the step title and the first and last name fields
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
        val title = i2_2.b(R.string.Cre_Email_StepName_Error_StepTitle, composerImpl)
        val typography = Typography()
        val titleWeight = f0_2.h
        ja_2.b(
            title, null, Colors.titleText, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0,
            typography.title, composerImpl, 1573248, 0, 131002
        )
        // The same spacing and base modifier serve both spacers, keeping the gaps equal.
        val spacing = 16f
        val baseModifier = b3.m_2.a
        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(baseModifier, spacing), composerImpl)

        // First name field
        val firstName = state.firstName
        val firstNameError = state.firstNameError
        composerImpl.a0(829076011)
        // A missing error yields null, which becomes an empty supporting text below.
        val firstNameErrorText = if (firstNameError == null) {
            null
        } else {
            firstNameError.asString(composerImpl)
        }
        composerImpl.q(false)
        val firstNameSupportingText = firstNameErrorText ?: ""
        // The first name field uses action i and moves focus; the last name field uses j and may
        // move the step on.
        val nextAction = androidx.compose.ui.text.input.n_2.i
        val firstNameKeyboardOptions = androidx.compose.foundation.text.h_2(
            0, null, 0, nextAction, null,
            null, null, 119, null
        )
        composerImpl.a0(829080784)
        // FocusMoveAction captures only focusManager, so only its change or the m_2.a marker
        // rebuilds it.
        val focusManagerChanged = composerImpl.h(focusManager)
        var nextFocusAction = composerImpl.M()
        val emptyValue = p2.m_2.a
        if (focusManagerChanged || nextFocusAction == emptyValue) {
            nextFocusAction = FocusMoveAction(focusManager, 1)
            composerImpl.l0(nextFocusAction)
        }
        composerImpl.q(false)
        // The focus move goes in the third slot of g_2, not the first slot used by the last name
        // field.
        val firstNameKeyboardActions = androidx.compose.foundation.text.g_2(
            null, null, nextFocusAction as (w0_2) -> Unit, null,
            null, null, 59, null
        )
        val fieldModifier = androidx.compose.foundation.layout.m_2.a
        val firstNameLabel = i2_2.b(R.string.Set_Settings_MyProfile_TextField_FirstName_Label, composerImpl)
        composerImpl.a0(829072974)
        // This is computed once and shared by the first name forwarder, the done action and the
        // last name forwarder.
        val onEventChanged = (dirty and 0x70) == 32
        var onFirstNameChange = composerImpl.M()
        if (onEventChanged || onFirstNameChange == emptyValue) {
            // Index 20 feeds the first name and 21 the last name; swapping them would cross the
            // two fields.
            onFirstNameChange = ActionForwarder(onEvent, 20)
            composerImpl.l0(onFirstNameChange)
        }
        composerImpl.q(false)
        TextFieldComponent.textField(
            fieldModifier, firstName, firstNameLabel, null, onFirstNameChange as (String) -> Unit, null, false,
            firstNameSupportingText, false, null, false, firstNameKeyboardOptions, firstNameKeyboardActions,
            null, composerImpl, 6, 384, 20328
        )
        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(baseModifier, spacing), composerImpl)

        // Last name field
        val lastName = state.lastName
        val lastNameError = state.lastNameError
        composerImpl.a0(829096811)
        val lastNameErrorText = lastNameError?.asString(composerImpl)
        composerImpl.q(false)
        val lastNameSupportingText = lastNameErrorText ?: ""
        val doneAction = androidx.compose.ui.text.input.n_2.j
        val lastNameKeyboardOptions = androidx.compose.foundation.text.h_2(
            0, null, 0, doneAction, null,
            null, null, 119, null
        )
        composerImpl.a0(829101677)
        // The done action captures state, onEvent and focusManager, so a change in any of them
        // rebuilds it. A reused one would read isButtonEnabled from an old state.
        val actionInvalid = composerImpl.h(state) or onEventChanged or composerImpl.h(focusManager)
        var doneKeyboardAction = composerImpl.M()
        if (actionInvalid || doneKeyboardAction == emptyValue) {
            // Index 1 behaves the same as the 0 used by EmailErrorStep.
            doneKeyboardAction = KeyboardActionLambda(state, onEvent, focusManager, 1)
            composerImpl.l0(doneKeyboardAction)
        }
        composerImpl.q(false)
        val lastNameKeyboardActions = androidx.compose.foundation.text.g_2(
            doneKeyboardAction as (w0_2) -> Unit, null, null, null,
            null, null, 62, null
        )
        val lastNameLabel = i2_2.b(R.string.Set_Settings_MyProfile_TextField_Name_Label, composerImpl)
        composerImpl.a0(829093837)
        var onLastNameChange = composerImpl.M()
        if (onEventChanged || onLastNameChange == emptyValue) {
            onLastNameChange = ActionForwarder(onEvent, 21)
            composerImpl.l0(onLastNameChange)
        }
        composerImpl.q(false)
        TextFieldComponent.textField(
            fieldModifier, lastName, lastNameLabel, null, onLastNameChange as (String) -> Unit, null, false,
            lastNameSupportingText, false, null, false, lastNameKeyboardOptions, lastNameKeyboardActions,
            null, composerImpl, 6, 384, 20328
        )
        composerImpl.q(true)
    }
    // The caller's original changed value is kept, with index 2 for this step.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = StepRestartLambda(state, onEvent, changed, 2)
    }
}
