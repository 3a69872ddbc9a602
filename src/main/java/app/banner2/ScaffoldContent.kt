/*
 * Wraps scaffold content in a Surface of the given color. The Surface is inset by the navigation
 * bar and by the bottom of the scaffold padding. The full padding is still passed to content so it
 * can apply the other sides itself.
 */
package app.banner2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ScaffoldContent(padding: PaddingValues, containerColor: Color, content: @Composable (PaddingValues) -> Unit) {
    Surface(
        modifier = Modifier.navigationBarsPadding().padding(bottom = padding.calculateBottomPadding()),
        color = containerColor,
    ) {
        content(padding)
    }
}
