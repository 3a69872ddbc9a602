/*
 * Gathers eleven composable bodies behind one dw.f_2 invoke, picked by kind, most of them reading
 * the captured target under a different cast. Kinds 0–3, 9 and any other value test the changed
 * flags before emitting content. Kind 4 draws a tab indicator from a list of positions. Kinds 5–8
 * keep one object in the composer's slot and return it instead of pv.j_2.a. The cast of target
 * must match kind, or the first invoke throws ClassCastException.
 */
package app.ui.content

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import androidx.compose.material3.b2_2
import androidx.compose.material3.ja_2
import androidx.compose.material3.v9_2
import androidx.compose.material3.w3_2
import androidx.compose.material3.x3_2
import androidx.compose.material3.x9_2
import androidx.compose.material3.y9_2
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import app.beltefen.presentation.MyBeltefenCardsState
import p2.k2_2
import s1.k1_2
import theme.AppColors
import theme.AppTypography

/** Composable lambda bodies selected by [kind], each working on the captured [target]. */
class ComposeSlotLambda(val target: Any, val kind: Int) : dw.f_2 {
    /**
     * Fixes kind at 5, the branch whose slot value is built from m1.c0_2.a, and stores value as
     * target.
     */
    constructor(value: m1.v_2, source: q1.i_2) : this(value, 5)

    /**
     * Argument roles differ per kind: second is the composer in every branch, third carries the
     * changed flags where it is read, and only kinds 1 (a color) and 4 (the tab positions) read
     * first.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        // Sentinel read from p2.m_2.a; in kinds 5–8, a composer.M() result identical to it means
        // no value is stored yet.
        val empty = p2.m_2.a
        when (kind) {
            0 -> {
                // Date picker dialog content
                val composer = second as p2.n_2
                val changed = (third as Number).toInt()
                // Bit 0 clear and bit 4 set (changed = 16 or 48, for instance) lets composer.A()
                // end the branch early; otherwise the picker content is emitted.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return pv.j_2.a
                    }
                }
                val color = AppColors.accentColor
                // The accent color is passed twice, in the third and fourth positions of b2_2.c,
                // and that result goes to w3_2.b with target cast to x3_2.
                w3_2.b(
                    target as x3_2, null, null,
                    b2_2.c(0L, 0L, color, color, composer, 196614, 32374783),
                    null, null, false, null, composer, 0, 246
                )
                return pv.j_2.a
            }

            1 -> {
                val color = (first as h3.x_2).a
                val composer = second as androidx.compose.runtime.a_2
                var changed = (third as Number).toInt()
                // When bits 1–2 are clear, the flags gain 4 if composer.e(color) is true and 2
                // otherwise; from changed = 0 that gives 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.e(color)) 4 else 2
                }
                // R receives bit 0 and whether the bits under 0x13 differ from 18; with changed =
                // 4, 4 and 0x13 is 0, so the second argument is true.
                if (be.evletor.mivb.mobile.R(changed and 1, (changed and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves the color bits up into bits
                    // 4–6: 4 becomes 32 and 2 becomes 16.
                    f2.i_2.b((target as e2.d_2).c, color, composer, (changed shl 3) and 0x70)
                } else {
                    composer.U()
                }
                return pv.j_2.a
            }

            2 -> {
                val composer = second as androidx.compose.runtime.a_2
                val changed = (third as Number).toInt()
                // Kinds 2 and 3 share this test and both pass 48 as flags; they differ only in
                // sending the Drawable or RemoteAction.icon to f2.n_2.a.
                if (be.evletor.mivb.mobile.R(changed and 1, (changed and 0x11) != 16)) {
                    f2.n_2.a.a(target as Drawable, composer, 48)
                } else {
                    composer.U()
                }
                return pv.j_2.a
            }

            3 -> {
                val composer = second as androidx.compose.runtime.a_2
                val changed = (third as Number).toInt()
                if (be.evletor.mivb.mobile.R(changed and 1, (changed and 0x11) != 16)) {
                    f2.n_2.a.b((target as RemoteAction).icon, composer, 48)
                } else {
                    composer.U()
                }
                return pv.j_2.a
            }

            4 -> {
                // Indicator under the selected tab
                val tabPositions = first as List<*>
                val composer = second as p2.n_2
                // target.t() picks the entry, so the list must hold more than t() items, or get
                // throws IndexOutOfBoundsException.
                val tabPosition = tabPositions[(target as k2_2).t()] as v9_2
                val modifier = androidx.compose.ui.b_2.a(
                    b3.m_2.a,
                    androidx.compose.ui.platform.q_2.a,
                    x9_2(tabPosition, 0)
                )
                y9_2.a.a(modifier, 4, AppColors.indicatorColor, composer, 432, 0)
                return pv.j_2.a
            }

            5 -> {
                val composer = second as androidx.compose.runtime.a_2
                // Two groups open here; the q(false) right after and the one before the return
                // close them, and any edit must keep opens and closes paired.
                composer.a0(-353972293)
                composer.a0(1257603829)
                composer.q(false)
                val key = m1.c0_2.a
                val keyChanged = composer.f(key)
                var value = composer.M()
                // On the first pass M() returns the sentinel, so m1.x_2(key) is built and handed
                // to l0; later passes reuse it until composer.f(key) reports a change.
                if (keyChanged || value === empty) {
                    value = m1.x_2(key)
                    composer.l0(value)
                }
                val result = value as m1.x_2
                composer.q(false)
                return result
            }

            6 -> {
                val composer = second as androidx.compose.runtime.a_2
                composer.a0(788931215)
                val scope = target as s1.y_2
                // Kinds 6–8 follow the same pattern with one group each, rebuilding s1.h1_2,
                // s1.u_2 or s1.j0_2 from target whenever composer.f(target) is true.
                val scopeChanged = composer.f(scope)
                var value = composer.M()
                if (scopeChanged || value === empty) {
                    value = s1.h1_2(scope)
                    composer.l0(value)
                }
                val result = value as s1.h1_2
                composer.q(false)
                return result
            }

            7 -> {
                val composer = second as androidx.compose.runtime.a_2
                composer.a0(-1608161351)
                val callback = target as dw.c_2
                val callbackChanged = composer.f(callback)
                var value = composer.M()
                if (callbackChanged || value === empty) {
                    value = s1.u_2(callback)
                    composer.l0(value)
                }
                val result = value as s1.u_2
                composer.q(false)
                return result
            }

            8 -> {
                val composer = second as androidx.compose.runtime.a_2
                composer.a0(-1415685722)
                val scope = target as k1_2
                val scopeChanged = composer.f(scope)
                var value = composer.M()
                if (scopeChanged || value === empty) {
                    value = s1.j0_2(scope)
                    composer.l0(value)
                }
                val result = value as s1.j0_2
                composer.q(false)
                return result
            }

            9 -> {
                // Modal bottom sheet content
                val composer = second as p2.n_2
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return pv.j_2.a
                    }
                }
                (target as androidx.compose.runtime.internal.a_2).invoke(composer, 0)
                return pv.j_2.a
            }

            else -> {
                // OK label of the outlined button
                val composer = second as p2.n_2
                val changed = (third as Number).toInt()
                // Any kind outside 0–9 lands here, so target must be a MyBeltefenCardsState.
                val state = target as MyBeltefenCardsState
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return pv.j_2.a
                    }
                }
                val text = i2_2.b(R.string.Gen_Ok, composer)
                val typography = AppTypography()
                // Both fields are read once per pass; with scanType and beltefen both null, the
                // text is muted.
                val scanType = state.scanType
                val beltefen = state.beltefen
                // A non-null scanType wins regardless of beltefen. h3.x_2.f applies only to an id of
                // 19 or more characters, so an 18-character id stays muted.
                val textColor = if (scanType != null) {
                    AppColors.highlightColor
                } else if (beltefen?.id != null && beltefen.id!!.length >= 19) {
                    h3.x_2.f
                } else {
                    AppColors.mutedColor
                }
                ja_2.b(
                    text, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    typography.buttonLabel, composer, 0, 0, 131066
                )
                return pv.j_2.a
            }
        }
    }
}
