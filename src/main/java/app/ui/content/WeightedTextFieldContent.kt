/*
 * Lays out a text input in a row. A BasicTextField takes all the width left over, and an optional
 * trailing composable sits in a fixed 48 dp square at the end. Every input is supplied at
 * construction, and the instance is rendered by calling it as a composable.
 */
package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import typography.AppTypography

/**
 * The invoke operator lets callers use an instance directly where a composable content lambda is
 * expected.
 */
class WeightedTextFieldContent(
    // When true the text is shown in clear; otherwise it is masked.
    val passwordVisible: Boolean,
    val text: String,
    val onValueChange: (String) -> Unit,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val trailingIcon: (@Composable () -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = b3.d_2.l,
        ) {
            // Weight 1 with fill gives the field every pixel left after the unweighted icon box is
            // measured, so the box keeps its full 48 dp.
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier.weight(
                    weight = 1.0f,
                    fill = true,
                ),
                textStyle = AppTypography().body,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            )
            // Copied to a local so that the null check and the call read the same value.
            val icon = trailingIcon
            if (icon != null) {
                // The box stays 48 by 48 dp whatever the icon's own size is, and the icon is
                // placed inside it by the given alignment.
                Box(
                    modifier = Modifier.size(48.dp, 48.dp),
                    contentAlignment = b3.d_2.f,
                ) {
                    icon()
                }
            }
        }
    }
}
