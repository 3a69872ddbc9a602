/*
 * Holds four composable lambdas chosen by index. Indices 0 to 2 draw a green check or a red cross
 * icon for a Boolean. Any other index passes its scope and Colors.snackbarBackground to d9_2.c.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.material3.d9_2
import androidx.compose.material3.r8_2
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import app.theme.Colors

class ToggleLambdas(val index: Int) : dw.f_2 {
    override fun invoke(value: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Indices 0, 1 and 2 behave identically; the three instances differ only in index.
        when (index) {
            0, 1, 2 -> {
                val isChecked = value as Boolean
                val composer = composerArg as p2.n_2
                var changed = (changedArg as Number).toInt()
                // Worked example: with flags 16, (16 and 6) is 0, so g(isChecked) adds 4 or 2;
                // adding 2 gives 18, which meets the 0x13 check below and leaves the choice to
                // A().
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.a_2).g(isChecked)) 4 else 2
                }
                // Skips drawing when nothing changed since the last composition
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).A()) {
                    composer.U()
                } else {
                    // true selects ico_check_green, and false selects ico_cross_red.
                    cg_2.a(
                        c4.b_2.a(if (isChecked) R.drawable.ico_check_green else R.drawable.ico_cross_red, 0, composer),
                        null, null, null, null, 0.0f, null, composer, 48, 124
                    )
                }
            }
            else -> {
                // Every index other than 0 to 2 lands here, including SwitchContent's 3; value
                // must then be an r8_2, or the cast throws.
                val scope = value as r8_2
                val composer = composerArg as p2.n_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.a_2).f(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).A()) {
                    composer.U()
                } else {
                    d9_2.c(
                        scope, null, null, Colors.snackbarBackground, 0L, 0L, 0L, 0L, composer,
                        (changed and 0xe) or 0x6000, 494
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances, so callers reuse one object per index instead of allocating a new one.
     */
    companion object {
        @JvmField
        val CheckIconOne = ToggleLambdas(0)
        @JvmField
        val CheckIconTwo = ToggleLambdas(1)
        @JvmField
        val CheckIconThree = ToggleLambdas(2)
        @JvmField
        val SwitchContent = ToggleLambdas(3)
    }
}
