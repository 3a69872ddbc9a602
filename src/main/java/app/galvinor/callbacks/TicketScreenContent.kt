/*
 * Supplies the composable bodies of two ticket screens through one invoke method that takes the
 * scope, composer and change mask and branches on variant, which each constructor fixes. Both
 * branches follow the same steps. First they may return early based on the change mask. Then they
 * emit a box node and a column node by hand: create or reuse the node, then set the measure
 * policy, the locals, the key hash and the modifier. Each lambda passed down is kept in a composer
 * slot and is rebuilt only when its inputs change. The shared mutableState reaches the sheet's
 * checkbox, its confirm click and the pager's pages.
 */
package app.galvinor.callbacks

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.h7_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.z4_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.TicketSheetComponents
import be.evletor.mivb.mobile.setting.presentation.CallbackWrapper

import com.google.android.gms.internal.mlkit_vision_barcode.bc_2
import com.google.android.gms.internal.mlkit_vision_barcode.he_2
import com.google.android.gms.internal.mlkit_vision_barcode.zf_2

import app.util2.s9_2

import p2.t2_2

/**
 * Composable content of the ticket screens: variant 0 is the bottom sheet body,
 * variant 1 the pager body placed inside the scaffold padding.
 */
class TicketScreenContent : dw.f_2 {
    /**
     * Set only by the constructors, to 0 or 1. invoke sends every value other than 0 to the pager
     * branch.
     */
    @JvmField
    val variant: Int
    /**
     * The general-purpose fields hold different things for each variant. For variant 0, state is
     * the sheet state, data the change callback and payload the confirm action. For variant 1 they
     * are the pager state, the UI state and the model. invoke casts them back to match.
     */
    @JvmField
    val callback: dw.c_2?
    @JvmField
    val state: Any?
    @JvmField
    val data: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val mutableState: p2.j1_2?

    constructor(
        callback: dw.c_2?,
        sheetState: o8_2?,
        onChange: dw.c_2?,
        onConfirm: dw.a_2?,
        mutableState: p2.j1_2?
    ) {
        variant = 0
        this.callback = callback
        state = sheetState
        data = onChange
        payload = onConfirm
        this.mutableState = mutableState
    }

    /**
     * Compose calls this with the content scope, the composer and the change bit mask. Both
     * branches return pv.j_2.a once their nodes are emitted.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val variant = this.variant
        val unit = pv.j_2.a
        val mutableState = this.mutableState
        val callback = this.callback
        val payload = this.payload
        val state = this.state
        val data = this.data
        val modifier = b3.m_2.a
        val empty = p2.m_2.a
        when (variant) {
            0 -> {
                scope as s1.t_2
                val composer = composerArg as p2.n_2
                val changed = (changedArg as Number).toInt()
                // Only when the 0x11 bits read exactly 16 (bit 4 set, bit 0 clear) is A()
                // consulted. If it is true, U() is called and nothing is emitted this time.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val composerImpl = composer as androidx.compose.runtime.a_2
                // Each a0(key) here is paired with a later q(false), which brackets one small
                // block such as reading the top inset or caching one lambda.
                composerImpl.a0(-1968141677)
                val applier = composerImpl.a
                val density = composerImpl.j(androidx.compose.ui.platform.l_2.h) as r4.d_2
                // topPadding is computed here from composer-provided values and is used further
                // down only as the column's top padding, so the sheet content starts below that
                // inset.
                val topPadding = density.L(s1.m1_2.a_2.c(composerImpl).f.e().b)
                composerImpl.q(false)
                val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context?
                val view = composerImpl.j(AndroidCompositionLocals_androidKt.f) as View?
                composerImpl.a0(-1968133800)
                val viewChanged = composerImpl.h(view) or composerImpl.h(context)
                // Slot caching, repeated throughout: M() reads the stored slot. A new object is
                // built and stored with l0 only when an input was reported changed or the slot
                // still holds the empty marker. Otherwise the same instance is reused across
                // recompositions.
                var cachedEffect = composerImpl.M()
                if (viewChanged || cachedEffect == empty) {
                    cachedEffect = a3.d_2(11, view, context)
                    composerImpl.l0(cachedEffect)
                }
                val effect = cachedEffect as dw.a_2
                composerImpl.q(false)
                // Only the effect is passed. The six nulls and the final 126 leave the remaining
                // parameters unset.
                la.e_2.a(effect, null, null, null, null, null, null, composerImpl, 0, 126)
                val sheetState = state as o8_2?
                val onChange = data as dw.c_2?
                val onConfirm = payload as dw.a_2?
                val boxPolicy = s1.m_2.d(b3.d_2.b, false)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = androidx.compose.ui.b_2.c(modifier, composerImpl)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // Without an applier, p2.x_2.i() is called and a NullPointerException ends
                // composition before any node is emitted.
                if (applier == null) {
                    p2.x_2.i()
                    throw NullPointerException()
                }
                // When S is true a fresh node is made from nodeFactory with k. Otherwise o0() is
                // called instead. The column below repeats this choice.
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                p2.x_2.k(setMeasurePolicy, boxPolicy, composerImpl)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                p2.x_2.k(setLocalMap, localMap, composerImpl)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written when S is true or when the stored slot differs from the
                // current hash. An unchanged hash on a reused node is not written again.
                if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                        compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
                    )
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                p2.x_2.k(setModifier, materialized, composerImpl)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.m_2.c
                val viewModifier = androidx.compose.foundation.layout.a_2.m(fillMaxSize, 0f)
                composerImpl.a0(-745124015)
                val callbackChanged = composerImpl.f(callback)
                var cachedFactory = composerImpl.M()
                if (callbackChanged || cachedFactory == empty) {
                    // Tag 8 selects the wrapper's behaviour around callback. The result is handed
                    // to viewinterop b_2.b as its first argument and is rebuilt only when f()
                    // reports that callback changed.
                    cachedFactory = CallbackWrapper(callback, 8)
                    composerImpl.l0(cachedFactory)
                }
                val viewFactory = cachedFactory as dw.c_2
                composerImpl.q(false)
                androidx.compose.ui.viewinterop.b_2.b(viewFactory, viewModifier, null, composerImpl, 48, 4)
                TicketSheetComponents.SheetHeader(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composerImpl, 0)
                // The mask 13 (bits 0, 2 and 3) leaves only the second value as given, so
                // topPadding becomes the only non-zero padding of the full-size column.
                val columnModifier = androidx.compose.foundation.layout.a_2.q(fillMaxSize, 0.0f, topPadding, 0.0f, 0.0f, 13)
                val columnPolicy = s1.r_2.a(s1.i_2.g, b3.d_2.o, composerImpl, 54)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnMaterialized = androidx.compose.ui.b_2.c(columnModifier, composerImpl)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                p2.x_2.k(setMeasurePolicy, columnPolicy, composerImpl)
                p2.x_2.k(setLocalMap, columnLocalMap, composerImpl)
                if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                        columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash
                    )
                }
                p2.x_2.k(setModifier, columnMaterialized, composerImpl)
                // mutableState must be non-null here, or !! throws. Its value is cast to Boolean?
                // and passed as the checkbox's checked state.
                val checked = mutableState!!.value as Boolean?
                composerImpl.a0(-1324004504)
                val onChangeChanged = composerImpl.f(onChange)
                var cachedToggle = composerImpl.M()
                if (onChangeChanged || cachedToggle == empty) {
                    // Tag 9 wraps onChange, so checkbox toggles reach the caller's change callback
                    // through this wrapper.
                    cachedToggle = CallbackWrapper(onChange, 9)
                    composerImpl.l0(cachedToggle)
                }
                val onToggle = cachedToggle as dw.c_2
                composerImpl.q(false)
                TicketSheetComponents.CheckboxRow(checked, sheetState, onToggle, composerImpl, 0)
                val buttonModifier = androidx.compose.foundation.layout.m_2.k(
                    androidx.compose.foundation.layout.a_2.m(modifier, 16f), 56f
                )
                val contentColor = h3.x_2.f
                val containerColor = ca.a_2.d
                // The container and content colours are passed twice in the same order, so both
                // colour pairs of the button match.
                val buttonColors = z4_2(containerColor, contentColor, containerColor, contentColor, null)
                composerImpl.a0(-1323987573)
                val onConfirmChanged = composerImpl.f(onConfirm)
                var cachedClick = composerImpl.M()
                if (onConfirmChanged || cachedClick == empty) {
                    // The click lambda captures both onConfirm and mutableState, but only a change
                    // in onConfirm makes it be rebuilt.
                    cachedClick = a3.d_2(12, onConfirm, mutableState)
                    composerImpl.l0(cachedClick)
                }
                val onClick = cachedClick as dw.a_2
                composerImpl.q(false)
                // The button's content is built by x2.b_2.e from mutableState under key
                // -1313804109, so the label can follow the same state as the checkbox.
                androidx.compose.material3.k0_2.f(
                    onClick, buttonModifier, false, buttonColors, null,
                    x2.b_2.e(-1313804109, ba.g0_2(mutableState, 4), composerImpl), composerImpl, 1572912, 52
                )
                // The two q(true) calls close the column node and then the box node, the reverse
                // of the order in which they were opened.
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
            else -> {
                val paddingValues = scope as s1.v0_2
                val composer = composerArg as p2.n_2
                val changed = (changedArg as Number).toInt()
                // When bits 1 to 2 (mask 6) of changed are zero, f(paddingValues) is asked and 4
                // (true) or 2 (false) is ORed in. Example: changed 16 with f false gives dirty 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // The early return needs bits 1, 2 and 4 to read exactly 18. Dirty 18 allows it,
                // while dirty 20 (padding reported changed) always emits the content.
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // As in the sheet branch, mask 13 keeps only the second value. This places the box
                // below the top value that d() reads from the scaffold padding.
                val boxModifier = androidx.compose.foundation.layout.a_2.q(
                    s1.c_2.h(modifier), 0.0f, paddingValues.d(), 0.0f, 0.0f, 13
                )
                val uiState = data as ia.r_2?
                val pagerState = state as androidx.compose.foundation.pager.d_2?
                val model = payload as sd.b_2?
                val boxPolicy = s1.m_2.d(b3.d_2.b, false)
                // Here the key hash comes from p2.x_2.f(composer) rather than composerImpl.T. The
                // later column repeats this.
                val compositeKeyHash = p2.x_2.f(composer).hashCode()
                val composerImpl = composer as androidx.compose.runtime.a_2
                val localMap = composerImpl.l()
                val materialized = androidx.compose.ui.b_2.c(boxModifier, composer)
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
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                p2.x_2.k(setMeasurePolicy, boxPolicy, composer)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                p2.x_2.k(setLocalMap, localMap, composer)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                        compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
                    )
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                p2.x_2.k(setModifier, materialized, composer)
                composerImpl.a0(-1391997988)
                // uiState must be non-null. When its flag a is true, he_2.a is emitted inside the
                // box before the background picture.
                if (uiState!!.a) {
                    he_2.a(0, composer)
                }
                composerImpl.q(false)
                val painter: Painter = c4.b_2.a(R.drawable.city, 0, composer)
                // The city picture is sized with 0.75f, aligned to the bottom of the box and then
                // passed with 0.5f to bc_2.a before being drawn by zf_2.a.
                val imageModifier = androidx.compose.foundation.layout.a_2.e(modifier, 0.75f)
                    .p(androidx.compose.foundation.layout.m_2.c)
                val bottomAlignment = b3.d_2.i
                val alignedModifier = bc_2.a(
                    androidx.compose.foundation.layout.b_2.a.a(imageModifier, bottomAlignment), 0.5f
                )
                composerImpl.a0(-1391984111)
                // The draw lambda captures both pagerState and painter, so a change in either one
                // rebuilds it.
                val drawChanged = composerImpl.f(pagerState) or composerImpl.h(painter)
                var cachedDraw = composerImpl.M()
                if (drawChanged || cachedDraw == empty) {
                    cachedDraw = k1.v0_2(25, pagerState, painter)
                    composerImpl.l0(cachedDraw)
                }
                val onDraw = cachedDraw as dw.c_2
                composerImpl.q(false)
                zf_2.a(alignedModifier, onDraw, composer, 0)
                val columnPolicy = s1.r_2.a(s1.i_2.c, b3.d_2.n, composer, 0)
                val columnKeyHash = p2.x_2.f(composer).hashCode()
                val columnLocalMap = composerImpl.l()
                val columnMaterialized = androidx.compose.ui.b_2.c(modifier, composer)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                p2.x_2.k(setMeasurePolicy, columnPolicy, composer)
                p2.x_2.k(setLocalMap, columnLocalMap, composer)
                if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                        columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash
                    )
                }
                p2.x_2.k(setModifier, columnMaterialized, composer)
                // Progress animates to (current page + 1) / page count
                val progress: t2_2 = androidx.compose.animation.core.b_2.b(
                    (pagerState!!.k().toFloat() + 1) / pagerState.m(),
                    k1.n_2.g(300, 6, null), null, null, composer, 48, 28
                )
                val spacing = 16f
                // The same 16f value sizes this spacer and is passed again to the indicator's
                // modifier, which is then given 8f.
                s1.c_2.b(androidx.compose.foundation.layout.m_2.c(modifier, spacing), composer)
                val indicatorColor = ca.a_2.d
                val trackColor = ca.a_2.r
                val strokeCap = h3.m1_2.b
                val indicatorModifier = androidx.compose.foundation.layout.m_2.c(
                    androidx.compose.foundation.layout.a_2.o(modifier, spacing, 0.0f, 2)
                        .p(androidx.compose.foundation.layout.m_2.a), 8f
                )
                composerImpl.a0(1521906700)
                val progressChanged = composerImpl.f(progress)
                var cachedProgress = composerImpl.M()
                if (progressChanged || cachedProgress == empty) {
                    // The provider reads the animated progress state. It is rebuilt only when f()
                    // reports that the state object itself changed, not on every animation frame.
                    cachedProgress = androidx.compose.foundation.text.selection.i0_2(progress, 4)
                    composerImpl.l0(cachedProgress)
                }
                val progressProvider = cachedProgress as dw.a_2
                // The stop-indicator lambda has no inputs, so it is built once when the slot is
                // empty and reused on every later pass.
                var cachedStopIndicator = com.google.android.gms.internal.mlkit_vision_barcode.n0_2.h(
                    composerImpl, false, 1521918539
                )
                if (cachedStopIndicator == empty) {
                    cachedStopIndicator = o1.w_2(12)
                    composerImpl.l0(cachedStopIndicator)
                }
                val drawStopIndicator = cachedStopIndicator as dw.c_2
                composerImpl.q(false)
                h7_2.a(
                    progressProvider, indicatorModifier, indicatorColor, trackColor, strokeCap, 0.0f,
                    drawStopIndicator, composer, 1576368, 32
                )
                val verticalAlignment = b3.d_2.k
                // The pager gets pagerState plus a page body from td.r_2 that captures the model,
                // callback and mutableState. Each page can therefore report through the same
                // callback and state as the rest of the screen.
                s9_2.a(
                    pagerState, androidx.compose.foundation.layout.m_2.b, null, null, 0, 0.0f, verticalAlignment,
                    null, false, null, null, null,
                    x2.b_2.e(-533868569, td.r_2(model, callback, mutableState), composer), composer, 102236208, 16060
                )
                // Closes the column node and then the box node, matching the two e0 calls above.
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
        }
    }

    constructor(
        uiState: ia.r_2?,
        pagerState: x1.b_2?,
        model: sd.b_2?,
        callback: dw.c_2?,
        mutableState: p2.j1_2?
    ) {
        // Fixing variant 1 sends invoke to its pager branch. Each argument is stored in the field
        // that branch casts back: uiState in data, the pager state in state and the model in
        // payload.
        variant = 1
        data = uiState
        state = pagerState
        payload = model
        this.callback = callback
        this.mutableState = mutableState
    }
}
