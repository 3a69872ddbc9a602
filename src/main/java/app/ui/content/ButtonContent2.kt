/*
 * Builds the inner content of a button as a lambda with a RowScope receiver, which the caller
 * places inside its own button Row. The kind argument is captured when the lambda is built and
 * chooses one of two layouts. Both layouts share the text but differ in icon, color and alignment.
 * Typography() is constructed inside the lambda, so a new one is built on each composition.
 */
package app.ui.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R

// kind 0: search button content; any other value: label with a trailing chevron.
fun buttonContent2(
    text: String,
    kind: Int,
): @Composable RowScope.() -> Unit =
    {
        when (kind) {
            0 -> {
                Icon(
                    painter = painterResource(R.drawable.ico_search),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Colors.neutralContent,
                )
                // The 12dp gap keeps the 16dp search glyph from touching the hint text.
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = text,
                    color = Colors.neutralContent,
                    style = Typography().textMd,
                )
                // The weighted spacer takes all the remaining width, which keeps the icon and text
                // at the start instead of letting the button's arrangement center them.
                Spacer(modifier = Modifier.weight(1f))
            }

            else -> {
                // The weighted Text takes whatever width is left in this inner row, which pushes
                // the 12dp chevron to the row's far end.
                Row {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = text,
                        color = Colors.primaryText,
                        style = Typography().textMd,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ico_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Colors.secondaryIcon,
                    )
                }
            }
        }
    }
