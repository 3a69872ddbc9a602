package be.evletor.mivb.mobile.core.designsystem.component

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

// The text fields of TextFieldComponents.kt under the names and parameters some screens use.

/** Search box: [supportedTextField] with a placeholder and a leading icon. */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    onValueChange: (String) -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester? = null
) = supportedTextField(
    modifier = modifier,
    value = value,
    placeholder = placeholder,
    onValueChange = onValueChange,
    leadingIcon = leadingIcon,
    showSupportingText = false,
    focusRequester = focusRequester
)

/** Labelled input whose [errorText], when given, shows under it and marks it in error. */
@Composable
fun StibTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    onValueChange: (String) -> Unit,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) = supportedTextField(
    modifier = modifier,
    value = value,
    label = label,
    onValueChange = onValueChange,
    supportingText = errorText ?: "",
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions
)

/**
 * Date field that opens the date picker: [expandDatePicker] with [title] as label (" *" added when
 * [isRequired]) and [error] shown while [hasError].
 */
@Composable
fun DateFormField(
    date: String,
    title: String,
    alternativeLabel: String,
    isRequired: Boolean,
    hasError: Boolean,
    error: String?,
    onPickerVisibilityChanged: (Boolean) -> Unit,
    onDatePicked: (Long?) -> Unit
) = expandDatePicker(
    value = date,
    label = if (isRequired) "$title *" else title,
    labelContentDescription = alternativeLabel,
    isSelected = false,
    isError = hasError,
    supportingText = if (hasError) error ?: "" else "",
    onExpandedChange = onPickerVisibilityChanged,
    onValueChange = onDatePicked
)
