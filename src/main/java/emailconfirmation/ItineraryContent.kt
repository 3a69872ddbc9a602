/*
 * Implements a three-argument function type whose invoke chooses one of five bodies by caseIndex,
 * with captured1 and captured2 holding the values each body needs. Case 0 shows the e-mail
 * confirmation content. Case 1 builds and returns a Modifier from a key and a handler. Case 2
 * draws a text label followed by a chevron icon, case 3 refills a reused registry through a
 * builder and then emits it, and any other index lays out the itinerary options. Each body casts
 * the receiver, composer and captured values to the types it expects, so an index paired with the
 * wrong captures fails with ClassCastException.
 */
package emailconfirmation

import androidx.compose.material3.g5_2
import androidx.compose.material3.ja_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.k0_2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt
import app.theme.Colors
import app.theme.Typography
import com.google.android.gms.internal.mlkit_vision_barcode.dc_2
import com.google.android.gms.internal.mlkit_vision_barcode.me_2
import kotlin.coroutines.EmptyCoroutineContext
import ow.z_2
import p2.j1_2
import p2.n_2
import p2.o0_2
import p2.t2_2
import s1.g0_2
import s1.v0_2
import app.util3.ItineraryOptionsState
import app.itinerary3.ItineraryComposableOne
import app.itinerary3.PmrOptionsKt

/**
 * Composable lambda body shared by several call sites; [caseIndex] selects which content is emitted.
 */
class ItineraryContent(
    @JvmField val caseIndex: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * receiver is read only in case 2 and the else branch, changedValue is not read in case 1, and
     * composerValue is cast to n_2 in every case.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = composerValue as n_2
                val changed = (changedValue as Number).toInt()
                // The mask keeps bits 0 and 4. Changed 16 stays 16 and reaches the A() test, while
                // 17 or 0 stay 17 or 0 and go straight on to emit the content.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                // The casts require captured1 and captured2 to be no-argument lambdas, and they
                // are passed in that order as the confirm and decline callbacks.
                EmailConfirmationContent(captured1 as () -> Unit, captured2 as () -> Unit, composer, 0)
                return Unit
            }
            1 -> {
                val composer = composerValue as n_2
                val key = captured2 as q1.j_2
                val composerImpl = composer as androidx.compose.runtime.a_2
                // This case has no early return, so every call here is followed by the q(false)
                // just before the modifier is returned.
                composerImpl.a0(-102778667)
                // Coroutine scope bound to the composition
                var scopeValue = composerImpl.M()
                // A new scope is created and passed to l0 only when M() returns p2.m_2.a; any
                // other value is reused as the scope.
                if (scopeValue == p2.m_2.a) {
                    scopeValue = o0_2.h(EmptyCoroutineContext, composerImpl)
                    composerImpl.l0(scopeValue)
                }
                val coroutineScope = scopeValue as z_2
                var stateValue = composerImpl.M()
                if (stateValue == p2.m_2.a) {
                    // The state follows the same rule and starts from null when it is created.
                    stateValue = androidx.compose.runtime.f_2.j(null)
                    composerImpl.l0(stateValue)
                }
                val state = stateValue as j1_2
                val latestHandler = androidx.compose.runtime.f_2.m(captured1 as Function1<*, *>, composerImpl)
                // f(key) is checked here for the effect and again below for the handler, so a new
                // key replaces both.
                val keyChanged = composerImpl.f(key)
                var effect = composerImpl.M()
                if (keyChanged || effect == p2.m_2.a) {
                    effect = au.b_2(3, state, key)
                    composerImpl.l0(effect)
                }
                o0_2.a(key, effect as Function1<*, *>, composerImpl)
                // The non-short-circuit or runs all three checks on every invocation, unlike ||,
                // and a change in any one of scope, key or latestHandler builds a new handler.
                val handlerChanged = composerImpl.h(coroutineScope) or composerImpl.f(key) or composerImpl.f(latestHandler)
                var handler = composerImpl.M()
                if (handlerChanged || handler == p2.m_2.a) {
                    handler = androidx.compose.foundation.text.n_2(coroutineScope, state, key, latestHandler)
                    composerImpl.l0(handler)
                }
                // This is the only case whose result is not Unit; it returns the modifier built on
                // b3.m_2.a with the key and the handler.
                val modifier = k0_2.a(b3.m_2.a, key, handler as PointerInputEventHandler)
                composerImpl.q(false)
                return modifier
            }
            2 -> {
                val scope = receiver as g0_2
                val composer = composerValue as n_2
                val changed = (changedValue as Number).toInt()
                // When bits 1 and 2 of changed are both clear, one of them is filled in from
                // f(scope): 4 if it returns true, otherwise 2. Example: changed 16 with f false
                // gives 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.a_2).f(scope)) 4 else 2)
                } else {
                    changed
                }
                // The mask 0x13 keeps bits 0, 1 and 4, and 18 matches only when bits 1 and 4 are
                // set and bit 0 is clear. The 18 from the example reaches A(), while 20 masks to
                // 16 and emits.
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                val centerVertically = b3.d_2.l
                // The label and the icon both start from b3.m_2.a passed through scope.b with the
                // same b3.d_2.l argument.
                val labelModifier = scope.b(b3.m_2.a, centerVertically)
                val typography = Typography()
                val labelColor = Colors.textPrimary
                // captured1 must be a String; it is drawn in the primary text colour using the
                // body style.
                ja_2.b(
                    captured1 as String, labelModifier, labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    typography.body, composer, 384, 0, 131064
                )
                val iconBase = scope.b(b3.m_2.a, centerVertically)
                // captured2 must be a t2_2 whose value is a Number; it is read on each invocation
                // and converted to Float for dc_2.a.
                val iconModifier = dc_2.a(
                    androidx.compose.foundation.layout.m_2.k(iconBase, 24f),
                    ((captured2 as t2_2).value as Number).toFloat()
                )
                val painter = c4.b_2.a(R.drawable.ico_chevron_down, 0, composer)
                g5_2.a(painter, null, iconModifier, h3.x_2.c, composer, 3120, 0)
                return Unit
            }
            3 -> {
                val composer = composerValue as n_2
                val changed = (changedValue as Number).toInt()
                // Example: changed 16 masks to 16, so parametersChanged is false and the low bit
                // is 0; changed 17 masks to 17, so it is true and the low bit is 1. The result of
                // R on these picks between rebuilding and U().
                val parametersChanged = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.a_2
                if (be.evletor.mivb.mobile.R(changed and 1, parametersChanged)) {
                    var registryValue = composerImpl.M()
                    if (registryValue == p2.m_2.a) {
                        registryValue = n1.f_2()
                        composerImpl.l0(registryValue)
                    }
                    val registry = registryValue as n1.f_2
                    val builder = captured1 as (Any?) -> Any?
                    val content = captured2 as n1.c_2
                    // Rebuild the entries before emitting them
                    registry.a.clear()
                    // builder receives the registry itself, so what it adds is what the next line
                    // emits; the registry object is reused across invocations, which is why the
                    // clear runs before this call.
                    builder.invoke(registry)
                    registry.a(content, composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            else -> {
                val paddingValues = receiver as v0_2
                val composer = composerValue as n_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // Same bit rules as case 2, with paddingValues taking the place of the scope as
                // the value checked by f.
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                val horizontalPadding = 24f
                // Top padding is whatever d() returns plus 16, for example 56 becomes 72, while
                // both sides are 24 and the bottom is 0.
                val topPadding = paddingValues.d() + 16
                val modifier = m1.n0_2.b(
                    androidx.compose.foundation.layout.a_2.q(b3.m_2.a, horizontalPadding, topPadding, horizontalPadding, 0.0f, 8),
                    m1.n0_2.a(composer),
                    true
                )
                // 32 is the spacing value passed to s1.i_2.g for the sections emitted below.
                val arrangement = s1.i_2.g(32f)
                val state = captured1 as ItineraryOptionsState
                val onOptionChange = captured2 as Function1<*, *>
                val measurePolicy = s1.r_2.a(arrangement, b3.d_2.n, composer, 6)
                val compositeKeyHash = p2.x_2.f(composer).hashCode()
                val composerImpl = composer as androidx.compose.runtime.a_2
                val localMap = composerImpl.l()
                val materialized = androidx.compose.ui.b_2.c(modifier, composer)
                val constructor = androidx.compose.ui.node.g_2.b
                // When a is null, p2.x_2.i() runs and a NullPointerException is thrown, so none of
                // the sections below are emitted.
                if (composerImpl.a == null) {
                    p2.x_2.i()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.o0()
                }
                p2.x_2.k(androidx.compose.ui.node.g_2.f, measurePolicy, composer)
                p2.x_2.k(androidx.compose.ui.node.g_2.e, localMap, composer)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                // The hash is passed on only when S is true or M() returns something other than
                // compositeKeyHash.
                if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                        compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
                    )
                }
                p2.x_2.k(androidx.compose.ui.node.g_2.d, materialized, composer)
                // Every option is a pair whose second component is either cast to Boolean or
                // compared with a string, so a pair holding another type fails with
                // ClassCastException.
                val options = state.itineraryOptions
                val pmrVisible = options.pmrEnabled.second as Boolean
                // The PMR info content and the PMR toggle read the same pmrEnabled value, so
                // within one invocation they always agree.
                me_2.a(pmrVisible, null, ItineraryComposableOne.pmrInfoContent, composer, 384)
                val pmr = options.pmrEnabled
                val routePreference = options.routePreference
                PmrOptionsKt.PmrToggle(pmr.second as Boolean, onOptionChange, composer, 0)
                ItineraryOptionsScreenKt.PreferencesSection(
                    options.metroEnabled.second as Boolean,
                    options.tramEnabled.second as Boolean,
                    options.busEnabled.second as Boolean,
                    state.metroAvailable,
                    state.tramAvailable,
                    state.busAvailable,
                    onOptionChange,
                    composer,
                    0
                )
                // Availability flags come from the state, while the values come from its
                // itineraryOptions. ExtraOptionsSection takes them interleaved, value then
                // availability, for the first to the fourth option.
                val firstAvailable = state.firstExtraOptionAvailable
                val fourthAvailable = state.fourthExtraOptionAvailable
                val thirdAvailable = state.thirdExtraOptionAvailable
                val secondAvailable = state.secondExtraOptionAvailable
                val firstValue = options.firstExtraOption.second as Boolean
                val fourthValue = options.fourthExtraOption.second as Boolean
                ItineraryOptionsScreenKt.ExtraOptionsSection(
                    firstValue,
                    firstAvailable,
                    options.secondExtraOption.second as Boolean,
                    secondAvailable,
                    options.thirdExtraOption.second as Boolean,
                    thirdAvailable,
                    fourthValue,
                    fourthAvailable,
                    onOptionChange,
                    composer,
                    0
                )
                // Each flag is true only on an exact match, so at most one is set: LESS_WALKING
                // gives false, true, false, and any other string gives all three false.
                ItineraryOptionsScreenKt.RoutePreferenceSection(
                    routePreference.second == "FASTEST",
                    routePreference.second == "LESS_WALKING",
                    routePreference.second == "LESS_TRANSIT",
                    onOptionChange,
                    composer,
                    0
                )
                // Reached only after every section has been emitted; the early-return path above
                // returns before this point.
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
