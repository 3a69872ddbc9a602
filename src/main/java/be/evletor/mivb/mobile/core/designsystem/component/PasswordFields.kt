/*
 * Two stateless Compose wrappers around Material 3's OutlinedTextField for password entry. Both
 * are single-line, default to the Password keyboard type and share the accent, field-border and
 * error border colours. The first lets the caller reveal the text through a visibility flag and
 * supply a trailing toggle icon and keyboard actions. The second always masks and instead takes an
 * error flag. The caller holds the value and must feed each change back through onValueChange, or
 * the typed text never appears.
 */
package be.evletor.mivb.mobile.core.designsystem.component

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import theme.AccentColor
import theme.ErrorColor
import theme.FieldBorderColor

/** Password input of the login form: masked unless [visible]; [trailingIcon] usually toggles that. */
@Composable
fun StibPasswordField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    visible: Boolean,
    onValueChange: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The visible flag picks VisualTransformation.None over PasswordVisualTransformation, which
    // draws each character as a bullet; only the rendering changes, and value and onValueChange
    // still carry the real text. Passing custom keyboardOptions replaces the default Password
    // keyboard type unless the caller sets it again.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        trailingIcon = trailingIcon,
        singleLine = true,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AccentColor,
            unfocusedBorderColor = FieldBorderColor,
            errorBorderColor = ErrorColor
        )
    )
}

/** Masked password input with an error state, as the profile screen asks for the password. */
@Composable
fun PlainTextField(
    modifier: Modifier = Modifier,
    password: String,
    isError: Boolean,
    onValueChange: (String) -> Unit
) {
    // No label is given, so the field shows only its value, and masking cannot be turned off. When
    // isError is true, the outline switches to ErrorColor. The keyboard type is fixed to Password
    // and no keyboard actions are set.
    OutlinedTextField(
        value = password,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        isError = isError,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AccentColor,
            unfocusedBorderColor = FieldBorderColor,
            errorBorderColor = ErrorColor
        )
    )
}
