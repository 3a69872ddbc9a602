/*
 * Runs one of several Compose content callbacks chosen by an integer kind, passing in a composer
 * and a change mask. Each branch either emits a screen or icon for the object held in captured,
 * or, for kinds 3 to 5, returns a label string instead of Unit. The constructor fixes both the
 * branch and the type that captured is cast to, so a mismatched pair fails with ClassCastException
 * only when invoke runs. Most branches skip to U() when the mask's low two bits equal 2 and A()
 * returns true. The permission branches keep their allow and dismiss actions in the composer,
 * building new ones only when needed.
 */
package app.ui.content

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.material3.d4_2
import androidx.compose.material3.d9_2
import androidx.compose.material3.g5_2
import androidx.compose.material3.r8_2
import androidx.compose.material3.z3_2
import base.UnitValue
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.brupasstutorial.GalvinorTuto
import be.evletor.mivb.mobile.galvinor.ui.brupasstutorial.GalvinorTutorialFragment
import be.evletor.mivb.mobile.core.ui.PermissionScreens
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import be.evletor.mivb.mobile.setting.presentation.PermissionsFragment
import be.evletor.mivb.mobile.setting.presentation.PermissionsScreenKt
import be.evletor.mivb.mobile.setting.ui.SettingsFragment
import be.evletor.mivb.mobile.setting.ui.SettingsScreenKt
import boxes.BoxPolicies
import com.google.android.gms.internal.mlkit_vision_barcode.cf_2
import com.google.android.gms.internal.mlkit_vision_barcode.df_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import dashboard.DashboardAction
import functions.Lambda0
import functions.Lambda1
import functions.Lambda2
import app.theme.Colors
import menu.MenuItem
import modifiers.Alignments
import modifiers.EmptyModifier
import painters.PainterResources
import permissions.DashboardPermissionRequest
import permissions.StepOverviewPermissionRequest
import runtime.ComposeUpdater
import runtime.Composer
import runtime.ComposerKeys
import runtime.Remembered
import runtime.StateHolder
import shapes.Shapes
import stepoverview.StepOverviewAction
import theme.ThemeValues
import units.Dimens

// Composable lambdas of several screens, selected by [kind] and applied to [captured].
class ComposeContentLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda2 {

    /**
     * p1 must be a Composer that is also an androidx.compose.runtime.a_2, and p2 must be a Number;
     * otherwise the casts below throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Remembered.EMPTY
        val unit = UnitValue.INSTANCE
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()       // the $changed argument
        // Kinds 0 to 11 each have their own branch; any other value takes the else branch at the
        // end.
        when (kind) {
            8 -> {
                val fragment = captured as StepOverviewFragment
                // The body is skipped only when both conditions hold: changed = 6 gives 6 and 3 =
                // 2, so A() decides, while changed = 0 or 1 always runs the body.
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val request = StepOverviewPermissionRequest()
                    val impl = composer as androidx.compose.runtime.a_2
                    // Each a0 call with a fixed key is paired with a q(false) after the cached
                    // value is read, so these calls must stay balanced if a lookup is added or
                    // removed.
                    impl.a0(-704676204)
                    val allowChanged = impl.h(fragment)
                    // The stored value from M() is reused unless h(fragment) returned true or the
                    // stored value is Remembered.EMPTY. In those cases a new StepOverviewAction is
                    // built and handed to l0.
                    val onAllowPermission = impl.M().let { existing ->
                        if (allowChanged || existing === empty) {
                            StepOverviewAction(fragment, 0).also { impl.l0(it) }
                        } else existing
                    } as Lambda0
                    // The dismiss action is cached the same way under its own key, and it differs
                    // from the allow action only by tag 1 instead of 0.
                    impl.q(false)
                    impl.a0(-704670507)
                    val dismissChanged = impl.h(fragment)
                    val onDismissPermission = impl.M().let { existing ->
                        if (dismissChanged || existing === empty) {
                            StepOverviewAction(fragment, 1).also { impl.l0(it) }
                        } else existing
                    } as Lambda0
                    impl.q(false)
                    // Both cached callbacks are passed with a null first argument and 0 as the
                    // change mask, so the permission screen gets a fresh request object on every
                    // run of this branch.
                    PermissionScreens.permissionRequest(
                        null,
                        request,
                        onAllowPermission,
                        onDismissPermission,
                        impl,
                        0,
                    )
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            // This branch mirrors kind 8, but uses DashboardFragment, DashboardPermissionRequest
            // and DashboardAction, along with its own pair of group keys.
            10 -> {
                val fragment = captured as DashboardFragment
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val request = DashboardPermissionRequest()
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.a0(-1044599249)
                    val allowChanged = impl.h(fragment)
                    val onAllowPermission = impl.M().let { existing ->
                        if (allowChanged || existing === empty) {
                            DashboardAction(fragment, 0).also { impl.l0(it) }
                        } else existing
                    } as Lambda0
                    impl.q(false)
                    impl.a0(-1044596936)
                    val dismissChanged = impl.h(fragment)
                    val onDismissPermission = impl.M().let { existing ->
                        if (dismissChanged || existing === empty) {
                            DashboardAction(fragment, 1).also { impl.l0(it) }
                        } else existing
                    } as Lambda0
                    impl.q(false)
                    PermissionScreens.permissionRequest(
                        null,
                        request,
                        onAllowPermission,
                        onDismissPermission,
                        impl,
                        0,
                    )
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            // Kind 1 forwards to the captured Lambda2 with the same composer and a zero mask, so
            // the skip test here is the only one applied.
            1 -> {
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    (captured as Lambda2).invoke(composer, 0)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            // Kinds 2, 9 and 6 pass the result of androidx.navigation.fragment.a_2.a(fragment) to
            // their screen function, each with a zero mask.
            2 -> {
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val fragment = captured as PermissionsFragment
                    PermissionsScreenKt.permissionsScreen(androidx.navigation.fragment.a_2.a(fragment), composer, 0)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            9 -> {
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val fragment = captured as SettingsFragment
                    SettingsScreenKt.settingsScreen(androidx.navigation.fragment.a_2.a(fragment), composer, 0)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            // The trailing 24576 and 494 are passed through unchanged as the last two integer
            // arguments of d9_2.c.
            11 -> {
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val state = captured as r8_2
                    d9_2.c(state, null, null, ThemeValues.STYLE, 0L, 0L, 0L, 0L, composer, 24576, 494)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            7 -> {
                val galviNorTuto = captured as GalvinorTuto
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val text = i2_2.b(galviNorTuto.textRes, composer)
                    val imageRes = galviNorTuto.imageRes
                    val impl = composer as androidx.compose.runtime.a_2
                    impl.a0(-1590545495)
                    // The painter is looked up only when imageRes is non-null. A null imageRes
                    // gives a null painter, but the a0/q pair still runs either way.
                    val imagePainter = if (imageRes != null) PainterResources.painterResource(imageRes.toInt(), 0, impl) else null
                    impl.q(false)
                    val url = galviNorTuto.url
                    impl.a0(-1590543256)
                    // A null url likewise yields null urlText, and the url value is converted with
                    // toInt before it is passed to i2_2.b.
                    val urlText = if (url != null) i2_2.b(url.toInt(), impl) else null
                    impl.q(false)
                    df_2.b(text, imagePainter, urlText, impl, 0)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            6 -> {
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    val fragment = captured as GalvinorTutorialFragment
                    cf_2.a(androidx.navigation.fragment.a_2.a(fragment), composer, 0)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            0 -> {
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    ke_2.a(captured as z3_2, null, null, 0f, 0f, composer, 0)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
            // Kinds 3, 4 and 5 never check the change mask. They wrap a single expression in an a0
            // and q(false) pair and return a string, not Unit.
            3 -> {
                val impl = composer as androidx.compose.runtime.a_2
                impl.a0(666084174); ComposerKeys.KEY; return (captured as MenuItem).title.also { impl.q(false) }
            }
            4 -> {
                val impl = composer as androidx.compose.runtime.a_2
                // Because a string template is used, a null label becomes the text "null" here
                // instead of causing an error.
                impl.a0(950061013); ComposerKeys.KEY; return "${(captured as TextClassification).label}".also { impl.q(false) }
            }
            5 -> {
                val impl = composer as androidx.compose.runtime.a_2
                // The title is turned into a String with toString, so a null title would throw at
                // this point.
                impl.a0(-1376593684); ComposerKeys.KEY; return (captured as RemoteAction).title.toString().also { impl.q(false) }
            }
            else -> {
                // Fallback branch: it builds a layout node step by step and then places a
                // clickable icon inside it.
                if ((changed and 3) != 2 || !(composer as androidx.compose.runtime.a_2).A()) {
                    ComposerKeys.KEY
                    Dimens.DEFAULT
                    val modifierRoot = EmptyModifier.INSTANCE
                    // The modifier chain starts from EmptyModifier, passes it through m_2.k with
                    // 48, and then through d_2.b with the switch background and the default shape.
                    val fillModifier = androidx.compose.foundation.d_2.b(
                        androidx.compose.foundation.layout.m_2.k(modifierRoot, 48),
                        ThemeValues.SWITCH_BACKGROUND,
                        Shapes.DEFAULT,
                    )
                    val alignment = Alignments.CONTENT
                    val switchCallback = captured as StateHolder
                    val measurePolicy = BoxPolicies.measurePolicy(alignment, false)
                    // This hash is compared below against the value from M() to decide whether the
                    // g_2.g setter needs to run.
                    val hashCode = ComposeUpdater.currentKeyHash(composer).hashCode()
                    val impl = composer as androidx.compose.runtime.a_2
                    val localMap = impl.l()
                    val materialized = androidx.compose.ui.b_2.c(fillModifier, composer)
                    val factory = androidx.compose.ui.node.g_2.b
                    // a layout node can only be emitted with an applier present
                    if (impl.a == null) {
                        ComposeUpdater.invalidApplier()
                        // ComposeUpdater.invalidApplier is called first, and the
                        // NullPointerException then ends this path, so no node is emitted.
                        throw NullPointerException()
                    }
                    impl.e0()
                    // If S is true, k is called with the node factory; otherwise o0 is called.
                    // Each path is followed by the same property updates.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.o0()
                    }
                    ComposeUpdater.set(androidx.compose.ui.node.g_2.f, measurePolicy, composer)
                    ComposeUpdater.set(androidx.compose.ui.node.g_2.e, localMap, composer)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // The hash setter runs whenever S is true, or when the value from M() is not
                    // equal to hashCode.
                    if (impl.S || !kotlin.jvm.internal.j_2.c(impl.M(), hashCode)) {
                        n0_2.w(hashCode, impl, hashCode, setHash)
                    }
                    ComposeUpdater.set(androidx.compose.ui.node.g_2.d, materialized, composer)
                    val icon = PainterResources.painterResource(R.drawable.ico_switch, 0, composer)
                    val tint = Colors.TINT
                    val contentDescription = i2_2.b(R.string.ALT_Iti_Search_Switch, composer)
                    impl.a0(-1990419065)
                    // The click handler is cached like the permission actions. A new d4_2 with tag
                    // 3 is made when f(switchCallback) returns true or the stored value is EMPTY.
                    val stateChanged = impl.f(switchCallback)
                    val click = impl.M().let { existing ->
                        if (stateChanged || existing === empty) d4_2(switchCallback, 3).also { impl.l0(it) }
                        else existing
                    } as Lambda1
                    impl.q(false)
                    // The click handler is attached to a fresh modifier chain that starts from
                    // EmptyModifier, not to fillModifier, which was already used for the node
                    // itself.
                    g5_2.a(icon, contentDescription, androidx.compose.ui.graphics.b_2.a(modifierRoot, click), tint, composer, 3072, 0)
                    // This q(true) call, unlike the q(false) calls elsewhere, comes after the
                    // icon, which closes the node sequence that started with e0 above.
                    impl.q(true)
                } else (composer as androidx.compose.runtime.a_2).U()
                return unit
            }
        }
    }
}
