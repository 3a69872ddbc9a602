package app.galvinor.callbacks

import androidx.compose.material3.i9_2
import androidx.navigation.NavController

import theme.AppColors

class NotConnectedScaffold(
    private val onNavigate: (Any?) -> Unit,
    private val navController: NavController,
) : (s1.v0_2, p2.n_2?, Int) -> Unit {

    override fun invoke(paddingValues: s1.v0_2, composer: p2.n_2?, revisionKey: Int) {
        // If bits 1–2 (mask 6) are unset, the padding's change state is computed: 4 if changed, 2
        // if not. For example, revisionKey 0 with unchanged padding becomes 2.
        val changed = if ((revisionKey and 6) == 0) {
            revisionKey or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2)
        } else {
            revisionKey
        }
        // Mask 0x13 keeps bits 0, 1 and 4. The result equals 18 only when bits 1 and 4 are set and
        // bit 0 is clear.
        if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).A()) {
            composer.U()
        } else {
            val cardColor = AppColors.cardColor
            val fillMaxSize = s1.c_2.h(b3.m_2.a)
            val topPadding = paddingValues.d()
            val padding = 16f

            i9_2.a(
                androidx.compose.foundation.layout.a_2.q(fillMaxSize, padding, topPadding + padding, padding, 0.0f, 8),
                null,
                cardColor,
                0L,
                0.0f,
                0.0f,
                null,
                x2.b_2.e(-1459042123, NotConnectedContent(onNavigate, navController), composer),
                composer,
                12583296,
                122
            )
        }
    }

}
