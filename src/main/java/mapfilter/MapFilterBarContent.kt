/*
 * A shared function object that passes the scope and the top bar background colour to d9_2.c, or
 * calls U instead.
 */
package mapfilter

import androidx.compose.material3.d9_2
import androidx.compose.material3.r8_2
import app.theme.AppColors as Colors
import p2.n_2

class MapFilterBarContent : (r8_2, n_2, Int) -> Unit {

    companion object {
        val DEFAULT = MapFilterBarContent()
    }

    override fun invoke(scope: r8_2, composer: n_2, changed: Int) {
        var flags = changed
        // With changed 0, the test against 6 is zero, so f(scope) sets flags to 4 or 2; neither
        // gives 18 under mask 0x13, so d9_2.c runs.
        if ((flags and 6) == 0) {
            flags = flags or if ((composer as androidx.compose.runtime.a_2).f(scope)) 4 else 2
        }
        if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).A()) {
            composer.U()
        } else {
            d9_2.c(scope, null, null, Colors.topBarBackground, 0L, 0L, 0L, 0L, composer, flags and 0xe or 0x6000, 494)
        }
    }
}
