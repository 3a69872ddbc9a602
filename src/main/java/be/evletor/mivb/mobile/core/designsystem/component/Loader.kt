/*
 * Shows the app's circular progress indicator in the accent colour at 40 dp.
 */
package be.evletor.mivb.mobile.core.designsystem.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AccentColor

/** The app's busy indicator. */
@Composable
fun MivbLoader(modifier: Modifier = Modifier) {
    // A size already set in the caller's modifier comes first and therefore takes precedence over
    // the 40 dp.
    CircularProgressIndicator(modifier = modifier.size(40.dp), color = AccentColor)
}
