package app.itinerary3

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.ja_2
import androidx.compose.material3.k9_2
import androidx.compose.material3.n9_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.i1_2
import app.theme.Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.setting.presentation.SettingLambda
import com.google.android.gms.internal.mlkit_vision_barcode.cc_2
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.xf_2
import e4.s_2
import app.graphics.e1_2
import j4.f0_2
import p2.n_2
import p2.x_2
import s1.a1_2
import shared.SharedLambda

/**
 * Renders the wheelchair icon, the title and a 44 by 25 switch in one row. The switch's
 * non-transparent colours fade between primary and inactive with checked.
 */
fun PmrSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(-502274968)
    // Each parameter adds one of two bits: checked adds 4 or 2, the callback adds 32 or 16. The
    // caller's own bits come in through changed.
    val dirty = (if (composerImpl.g(checked)) 4 else 2) or changed or (if (composerImpl.h(onCheckedChange)) 32 else 16)
    // 0x13 keeps bits 1, 2 and 16, and 18 is 2 plus 16 with bit 1 clear. The restart lambda passes
    // changed or 1, which gives 19, so a restarted call never skips here.
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val backgroundColor = androidx.compose.animation.l_2.a(
            if (checked) Colors.primary else Colors.inactive,
            null,
            "backgroundColor",
            composerImpl,
            384,
            10
        )
        // The same 24 sets the row's start padding and both sides of the icon.
        val size = 24f
        val rowModifier = androidx.compose.foundation.layout.a_2.o(m_2.a, size, 0.0f, 2)
        val centerVertically = b3.d_2.k
        val measurePolicy = a1_2.a(s1.i_2.g, centerVertically, composerImpl, 54)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = androidx.compose.ui.b_2.c(rowModifier, composerImpl)
        val constructor = androidx.compose.ui.node.g_2.b
        // Building the row node needs a non-null a. Without it the call fails with
        // NullPointerException before any node is created.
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
        // The key hash is written on first creation, or when the stored value differs from it.
        if (composerImpl.S || composerImpl.M() != keyHash) {
            n0_2.w(keyHash, composerImpl, keyHash, setCompositeKeyHash)
        }
        x_2.k(androidx.compose.ui.node.g_2.d, materialized, composerImpl)
        val modifier = b3.m_2.a
        val iconModifier = m_2.k(modifier, size)
        val center = b3.d_2.e
        cg_2.a(c4.b_2.a(R.drawable.ico_wheel_chair, 0, composerImpl), null, iconModifier, center, null, 0.0f, null, composerImpl, 3504, 112)
        s1.c_2.b(m_2.o(modifier, 16f), composerImpl)
        val title = i2_2.b(R.string.Iti_ItineraryOptions_ItineraryPMR_Title, composerImpl)
        // The weight must be above zero. With 1.0 this error branch is never taken.
        if (!(1.0f > 0.0)) {
            t1.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = LayoutWeightElement(1.0f, true)
        val typography = Typography()
        val fontWeight = f0_2.h
        ja_2.b(
            title,
            weight,
            Colors.textPrimary,
            0L,
            fontWeight,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            typography.title,
            composerImpl,
            1573248,
            0,
            131000
        )
        s1.c_2.b(m_2.o(modifier, 8f), composerImpl)
        // Built only while the stored value equals p2.m_2.a, then stored with l0. Later passes
        // reuse that same instance.
        composerImpl.a0(-2071522699)
        var semanticsBlock = composerImpl.M()
        if (semanticsBlock == p2.m_2.a) {
            semanticsBlock = SharedLambda(28)
            composerImpl.l0(semanticsBlock)
        }
        val semantics = semanticsBlock as (Any?) -> Unit
        composerImpl.q(false)
        val switchModifier = m_2.l(s_2.a(modifier, semantics), 44f, 25f)
        // Every non-transparent colour slot reads the one animated value, so track and thumb
        // change colour together.
        val transparent = h3.x_2.f
        val checkedTrack = (backgroundColor.value as h3.x_2).a
        val uncheckedThumb = (backgroundColor.value as h3.x_2).a
        val uncheckedTrack = (backgroundColor.value as h3.x_2).a
        val colors = k9_2.a(
            transparent,
            checkedTrack,
            (backgroundColor.value as h3.x_2).a,
            transparent,
            uncheckedThumb,
            uncheckedTrack,
            0L,
            0L,
            composerImpl,
            65416
        )
        // Only checked's bits (0xe) and the callback's bits (0x70) are passed on from dirty.
        n9_2.a(
            checked,
            onCheckedChange,
            switchModifier,
            PmrComposableLambdas.thumbContent,
            false,
            colors,
            composerImpl,
            (dirty and 0xe) or 0xc00 or (dirty and 0x70),
            80
        )
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        // Re-invokes this composable when the scope recomposes.
        scope.d = { restartComposer: Any?, _: Any? ->
            PmrSwitch(checked, onCheckedChange, restartComposer as n_2, changed or 1)
        }
    }
}

/**
 * Full-width bordered card holding the PMR switch and a subtitle with an icon. Tapping the card or
 * the switch reports through onEvent.
 */
fun PmrSwitchRow(checked: Boolean, onEvent: (Any?) -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.c0(1017321367)
    val applier = composerImpl.a
    val dirty = (if (composerImpl.g(checked)) 4 else 2) or changed or (if (composerImpl.h(onEvent)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.U()
    } else {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        val view = composerImpl.j(AndroidCompositionLocals_androidKt.f) as View
        val targetColor = if (checked) {
            Colors.selectedBackground
        } else {
            h3.x_2.f
        }
        val backgroundColor = androidx.compose.animation.l_2.a(targetColor, null, "backgroundColor", composerImpl, 384, 10)
        val cornerRadius = 5f
        val shape = a2.f_2.a(cornerRadius)
        val modifier = b3.m_2.a
        // When checked, the border is primary and the animated fill is selectedBackground.
        // Otherwise the border is the border colour and the fill fades to transparent.
        val rowModifier = androidx.compose.foundation.d_2.b(
            xf_2.a(cc_2.a(modifier, shape), 1f, if (checked) Colors.primary else Colors.border, a2.f_2.a(cornerRadius)),
            (backgroundColor.value as h3.x_2).a,
            e1_2.a
        ).p(m_2.a)
        val role = e4.l_2(e4.l_2.d)
        composerImpl.a0(1526176726)
        // Equals 32 only when onEvent's bits from the dirty computation read 32.
        val onEventChanged = dirty and 0x70
        // The toggle is rebuilt when onEvent's bits read 32, when the check on view or context
        // returns true, or when nothing is stored yet.
        val invalid = (onEventChanged == 32) or composerImpl.h(view) or composerImpl.h(context)
        var onToggle = composerImpl.M()
        val empty = p2.m_2.a
        if (invalid || onToggle == empty) {
            onToggle = i1_2(onEvent, view, context, 16)
            composerImpl.l0(onToggle)
        }
        val onValueChange = onToggle as (Boolean) -> Unit
        composerImpl.q(false)
        // The whole card takes the toggle, so a tap anywhere on it reaches onValueChange.
        val toggleModifier = androidx.compose.foundation.selection.b_2.d(rowModifier, checked, false, role, onValueChange, 10)
        val columnPolicy = s1.r_2.a(s1.i_2.c, b3.d_2.n, composerImpl, 0)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = androidx.compose.ui.b_2.c(toggleModifier, composerImpl)
        val constructor = androidx.compose.ui.node.g_2.b
        if (applier == null) {
            x_2.i()
            throw NullPointerException()
        }
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        x_2.k(setMeasurePolicy, columnPolicy, composerImpl)
        val setLocalMap = androidx.compose.ui.node.g_2.e
        x_2.k(setLocalMap, localMap, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        if (composerImpl.S || composerImpl.M() != keyHash) {
            n0_2.w(keyHash, composerImpl, keyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        x_2.k(setModifier, materialized, composerImpl)
        val padding = 24f
        s1.c_2.b(m_2.c(modifier, padding), composerImpl)
        composerImpl.a0(287429585)
        // Unlike the card toggle, this depends only on onEvent and not on view or context.
        val eventChanged = onEventChanged == 32
        var switchCallback = composerImpl.M()
        if (eventChanged || switchCallback == empty) {
            switchCallback = SettingLambda(onEvent, 23)
            composerImpl.l0(switchCallback)
        }
        val onCheckedChange = switchCallback as (Boolean) -> Unit
        composerImpl.q(false)
        // Only checked's bits go through; PmrSwitch sets the callback bits again itself.
        PmrSwitch(checked, onCheckedChange, composerImpl, dirty and 0xe)
        s1.c_2.b(m_2.c(modifier, 16f), composerImpl)
        // Start padding of 24 lines the subtitle up with the switch row's 24 padding.
        val subtitleRowModifier = androidx.compose.foundation.layout.a_2.q(modifier, padding, 0.0f, 0.0f, 0.0f, 14)
        val rowPolicy = a1_2.a(s1.i_2.a, b3.d_2.k, composerImpl, 0)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocalMap = composerImpl.l()
        val rowMaterialized = androidx.compose.ui.b_2.c(subtitleRowModifier, composerImpl)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        x_2.k(setMeasurePolicy, rowPolicy, composerImpl)
        x_2.k(setLocalMap, rowLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.M() != rowKeyHash) {
            n0_2.w(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        x_2.k(setModifier, rowMaterialized, composerImpl)
        val weight = 1.0f
        if (!(1.0f > 0.0)) {
            t1.a_2.a("invalid weight; must be greater than zero")
        }
        val textModifier = androidx.compose.foundation.layout.a_2.q(
            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
            0.0f,
            0.0f,
            0.0f,
            8f,
            7
        )
        val subtitle = i2_2.b(R.string.Iti_ItineraryOptions_ItineraryPMR_Subtitle, composerImpl)
        val typography = Typography()
        val fontWeight = f0_2.f
        ja_2.b(
            subtitle,
            textModifier,
            Colors.textPrimary,
            0L,
            fontWeight,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            typography.body,
            composerImpl,
            1573248,
            0,
            131000
        )
        if (!(1.0f > 0.0)) {
            t1.a_2.a("invalid weight; must be greater than zero")
        }
        // Text and icon both have weight 1 and share the row's width equally.
        val iconWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val centerVertically = b3.d_2.m
        val iconModifier = iconWeight.p(VerticalAlignElement(centerVertically))
        cg_2.a(c4.b_2.a(R.drawable.accessibility_options, 0, composerImpl), null, iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)
        composerImpl.q(true)
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        // Re-invokes this composable when the scope recomposes.
        scope.d = { restartComposer: Any?, _: Any? ->
            PmrSwitchRow(checked, onEvent, restartComposer as n_2, changed or 1)
        }
    }
}
