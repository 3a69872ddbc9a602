package signup.ui

import androidx.compose.material3.ja_2

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponent
import be.evletor.mivb.mobile.setting.presentation.ActionForwarder
import be.evletor.mivb.mobile.signup.presentation.SignupEvent

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2

import app.util.datetime.DateTimeFormats

import j4.f0_2

import p2.n_2
import p2.x_2

import signup.SignupState

import app.theme.Colors
import app.theme.Typography

@Suppress("UNCHECKED_CAST")
fun BirthDateStep(
    state: SignupState,
    onEvent: (SignupEvent) -> Unit,
    composer: n_2,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(-2101514177)
    // The caller's bits are kept, with 4 or 2 added for state and 32 or 16 for onEvent. For
    // example, changed 0 with both checks false gives 2 | 16 = 18, which passes the mask test on
    // the next line.
    val dirty = changed or (if (composerImpl.h(state)) 4 else 2) or (if (composerImpl.h(onEvent)) 32 else 16)
    // U() is called only when the mask matches and A() is true; otherwise the whole column is
    // built.
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        // Column holding the step title, a spacer and the birth date field
        val columnModifier = androidx.compose.foundation.layout.m_2.c
        val verticalArrangement = s1.i_2.c
        val measurePolicy = s1.r_2.a(verticalArrangement, b3.d_2.n, composerImpl, 0)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = androidx.compose.ui.b_2.c(columnModifier, composerImpl)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        // A null a stops the step here: x_2.i() runs, then a NullPointerException is thrown.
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
        // The hash is applied only when S is set or the value from M() differs from
        // compositeKeyHash.
        if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
            n0_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        x_2.k(androidx.compose.ui.node.g_2.d, materializedModifier, composerImpl)
        val title = i2_2.b(R.string.Cre_Email_StepBirthDate_StepTitle, composerImpl)
        val typography = Typography()
        val titleWeight = f0_2.h
        ja_2.b(
            title, null, Colors.titleText, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0,
            typography.title, composerImpl, 1573248, 0, 131002
        )
        s1.c_2.b(androidx.compose.foundation.layout.m_2.c(b3.m_2.a, 16f), composerImpl)
        // A null result from formatDate shows an empty field rather than failing.
        val birthDate = DateTimeFormats.formatDate(state.birthDate) ?: ""
        val fieldModifier = androidx.compose.foundation.layout.m_2.a
        val label = i2_2.b(R.string.Cre_Email_StepBirthDate_TextField_BirthDate_Label, composerImpl)
        composerImpl.a0(1707188986)
        val onEventChanged = (dirty and 0x70) == 32
        var onValueChange = composerImpl.M()
        // The forwarder captures only onEvent, so only a change in onEvent or the m_2.a marker
        // from M() rebuilds it. Otherwise the stored instance is reused.
        if (onEventChanged || onValueChange == p2.m_2.a) {
            // Index 18 is this field's own; the email and name fields use 19, 20 and 21.
            onValueChange = ActionForwarder(onEvent, 18)
            composerImpl.l0(onValueChange)
        }
        // This closes the a0 block opened above; every a0 in these steps is followed by q(false).
        composerImpl.q(false)
        TextFieldComponent.dateField(
            fieldModifier,
            birthDate,
            onValueChange as (String) -> Unit,
            false,
            13L,
            null,
            label,
            composerImpl,
            196614
        )
        composerImpl.q(true)
    }
    // The original changed value, not dirty, is passed on. Index 0 is this step; EmailErrorStep
    // uses 1 and NameStep uses 2.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = StepRestartLambda(state, onEvent, changed, 0)
    }
}
