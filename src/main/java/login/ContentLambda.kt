/*
 * Implements one composable content body: given a value cast to r8_2, a composer and a
 * changed-flags integer, it either returns early or calls d9_2.c with the value, Colors.snackbar
 * and zero Long arguments. The branches for 0, 1 and any other index run identical code, so the
 * three shared instances in the companion behave alike. Every path returns pv.j_2.a.
 */
package login

import androidx.compose.material3.d9_2
import androidx.compose.material3.r8_2
import app.theme.Colors

/**
 * Composable content lambda; the three shared instances run the same body.
 */
class ContentLambda(val index: Int) : dw.f_2 {

    override fun invoke(content: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = pv.j_2.a
        val notChanged = 2
        when (index) {
            0 -> {
                val value = content as r8_2
                val composer = composerArg as p2.n_2
                var changed = (changedArg as Number).toInt()
                // If bits 1 and 2 of changed are both clear, one of them is set from f(value): 4
                // when it returns true, else notChanged, which is 2. For example, changed 0 with f
                // returning false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.a_2).f(value)) 4 else notChanged)
                }
                // Mask 0x13 keeps bits 0, 1 and 4, and only the result 18 (bits 4 and 1 set, bit 0
                // clear) leads to the A() check. If A() is true, U() runs and d9_2.c is skipped.
                // Changed 2 masks to 2, so the call goes ahead.
                if ((changed and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val compositionTrace = p2.r_2.a
                // Only bits 1 to 3 of changed are passed on, with 0x6000 added: changed 18 becomes
                // 18 and 0xe = 2, then 2 or 0x6000 = 0x6002.
                d9_2.c(value, null, null, Colors.snackbar, 0L, 0L, 0L, 0L, composer, changed and 0xe or 0x6000, 494)
                return unit
            }

            1 -> {
                val value = content as r8_2
                val composer = composerArg as p2.n_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.a_2).f(value)) 4 else notChanged)
                }
                if ((changed and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val compositionTrace = p2.r_2.a
                d9_2.c(value, null, null, Colors.snackbar, 0L, 0L, 0L, 0L, composer, changed and 0xe or 0x6000, 494)
                return unit
            }

            else -> {
                val value = content as r8_2
                val composer = composerArg as p2.n_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.a_2).f(value)) 4 else notChanged)
                }
                if ((changed and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    if (composerImpl.A()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val compositionTrace = p2.r_2.a
                d9_2.c(value, null, null, Colors.snackbar, 0L, 0L, 0L, 0L, composer, changed and 0xe or 0x6000, 494)
                return unit
            }
        }
    }

    companion object {
        @JvmField
        val first = ContentLambda(0)

        @JvmField
        val second = ContentLambda(1)

        @JvmField
        val third = ContentLambda(2)
    }
}
