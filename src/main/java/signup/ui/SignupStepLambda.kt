/*
 * A function class with three untyped parameters whose arity field picks one of four bodies, with
 * one shared instance per value in the companion. Each body casts p1, p2 and p3, sets bits in the
 * p3 flag from the first argument, and may return early after calling U(). Otherwise it passes
 * that argument on to cg_2.a or d9_2.c. Every path that does not throw returns Unit.
 */
package signup.ui

import androidx.compose.material3.d9_2
import androidx.compose.material3.r8_2

import be.evletor.mivb.mobile.R

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2

import p2.n_2

import app.theme.Colors

// Composable lambdas shared by the signup steps; the index picks the body.
class SignupStepLambda(val arity: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (arity) {
            0 -> {
                // A null or non-Boolean p1, or a p3 that is not a Number, makes its cast throw.
                val isChecked = p1 as Boolean
                val composer = p2 as n_2
                var flag = (p3 as Number).toInt()
                // When both bits of mask 6 are clear, one is set from g(isChecked): 4 when it
                // returns true, 2 when false. Bits already set by the caller are kept.
                if ((flag and 6) == 0) {
                    flag = flag or (if ((composer as androidx.compose.runtime.a_2).g(isChecked)) 4 else 2)
                }
                // Example: flag 16 with g false becomes 18, and 18 and 0x13 is 18, so A() is
                // asked. With g true it becomes 20, and 20 and 0x13 is 16, so cg_2.a runs.
                if ((flag and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                // True picks the green check drawable and false the red cross. The id, with 0 and
                // the composer, goes to c4.b_2.a, whose result is the first argument of cg_2.a.
                cg_2.a(
                    c4.b_2.a(
                        if (isChecked) R.drawable.ico_check_green else R.drawable.ico_cross_red,
                        0,
                        composer
                    ),
                    null,
                    null,
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    48,
                    124
                )
                return Unit
            }

            // This branch and the next repeat arity 0 step for step, with only a local name
            // differing.
            1 -> {
                val isChecked = p1 as Boolean
                val composer = p2 as n_2
                var flag = (p3 as Number).toInt()
                if ((flag and 6) == 0) {
                    flag = flag or (if ((composer as androidx.compose.runtime.a_2).g(isChecked)) 4 else 2)
                }
                if ((flag and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                cg_2.a(
                    c4.b_2.a(
                        if (isChecked) R.drawable.ico_check_green else R.drawable.ico_cross_red,
                        0,
                        composer
                    ),
                    null,
                    null,
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    48,
                    124
                )
                return Unit
            }

            2 -> {
                val isSelected = p1 as Boolean
                val composer = p2 as n_2
                var flag = (p3 as Number).toInt()
                if ((flag and 6) == 0) {
                    flag = flag or (if ((composer as androidx.compose.runtime.a_2).g(isSelected)) 4 else 2)
                }
                if ((flag and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                cg_2.a(
                    c4.b_2.a(
                        if (isSelected) R.drawable.ico_check_green else R.drawable.ico_cross_red,
                        0,
                        composer
                    ),
                    null,
                    null,
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    48,
                    124
                )
                return Unit
            }

            else -> {
                // Any arity other than 0, 1 or 2 lands here, so threeArity uses this body, and p1
                // must be an r8_2.
                val buttonElevation = p1 as r8_2
                val composer = p2 as n_2
                var flag = (p3 as Number).toInt()
                if ((flag and 6) == 0) {
                    // Here the mask-6 bits come from f(buttonElevation) rather than g.
                    flag = flag or (if ((composer as androidx.compose.runtime.a_2).f(buttonElevation)) 4 else 2)
                }
                if ((flag and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                // Colors.snackbarColor is passed in, and the flag is folded into the
                // second-to-last argument: for flag 18, 18 and 0xE is 2, so 0x6002 goes in.
                d9_2.c(
                    buttonElevation,
                    null,
                    null,
                    Colors.snackbarColor,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    (flag and 0xE) or 0x6000,
                    494
                )
                return Unit
            }
        }
    }

    companion object {
        /**
         * The instances hold nothing but arity, so one per value can serve every call.
         */
        val zeroArity = SignupStepLambda(0)
        val oneArity = SignupStepLambda(1)
        val twoArity = SignupStepLambda(2)
        val threeArity = SignupStepLambda(3)
    }
}
