/*
 * Returns RowScope content for a text button: a centered, underlined label. The label's color is
 * read from a State, so the text follows changes to that state without the lambda being rebuilt.
 * The underline is applied to a copy of textLabel, which leaves the shared style unchanged.
 */
package app.ui.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.theme.Typography

fun textButtonContent(
    text: String,
    textColor: State<Color>,
): @Composable RowScope.() -> Unit =
    {
        val style = Typography().textLabel.copy(textDecoration = TextDecoration.Underline)
        Text(
            text = text,
            color = textColor.value,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
