/*
 * Compose form inputs: single-line text fields and two date pickers that report the chosen day as
 * UTC-midnight epoch millis through onValueChange. The text fields wrap a BasicTextField in
 * OutlinedTextFieldDefaults.DecorationBox and Container, with one MutableInteractionSource shared
 * by all three so focus and press states drive the border and colours together. In the text
 * fields, a non-empty supporting text turns on the error state. expandDatePicker puts a DatePicker
 * below dateInputField and opens or closes it on tap. outlinedDatePicker opens a DatePickerDialog
 * from a read-only OutlinedTextField. Each field is controlled: the caller owns the value string
 * and must write back what onValueChange reports.
 */
package be.evletor.mivb.mobile.core.designsystem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import java.time.LocalDate
import java.time.ZoneOffset
import theme.AccentColor
import theme.AppTypography
import theme.BorderColor
import theme.DialogBackgroundColor
import theme.DisabledBackgroundColor
import theme.DisabledColor
import theme.ErrorBackgroundColor
import theme.ErrorColor
import theme.FieldBorderColor
import theme.IconBackgroundColor
import theme.PlaceholderColor
import theme.TextColor

/**
 * Shows a tappable date field with an inline calendar below it. Tapping the field flips the local
 * expanded flag and mirrors it to onExpandedChange. Picking a day sends its UTC-midnight millis to
 * onValueChange and collapses the calendar. The caller formats the millis back into value, because
 * this composable never writes the text itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun expandDatePicker(
    value: String,
    label: String,
    labelContentDescription: String,
    isSelected: Boolean,
    isError: Boolean,
    supportingText: String,
    onExpandedChange: (Boolean) -> Unit,
    onValueChange: (Long?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The open or closed state lives here, and the parent only hears about it through
        // onExpandedChange. It starts collapsed on every first composition.
        var expanded by remember { mutableStateOf(false) }
        // Because this state is remembered, the last picked day survives collapsing and reopening,
        // so the calendar reopens on that day.
        val datePickerState = rememberDatePickerState(
            yearRange = DatePickerDefaults.YearRange,
            // Only dates up to today can be picked
            selectableDates = object : SelectableDates {
                // Days arrive as UTC midnight millis. The limit is today's date in the device zone
                // taken as UTC midnight, so today stays selectable and later days do not.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    utcTimeMillis <= LocalDate.now()
                        .atStartOfDay(ZoneOffset.UTC)
                        .toInstant()
                        .toEpochMilli()
            }
        )
        // Read into a key so the effect below restarts only when the selected day changes. Picking
        // the same day again gives the same key, so that pick neither fires onValueChange nor
        // collapses the picker.
        val selectedDateMillis = datePickerState.selectedDateMillis

        // Collapse the picker once a date has been chosen
        LaunchedEffect(selectedDateMillis) {
            // On first composition the key is null and nothing happens. A non-null key sends the
            // value to the caller first and only then collapses, so the parent sees the new date
            // before it sees expanded become false.
            datePickerState.selectedDateMillis?.let {
                onValueChange(it)
                expanded = false
                onExpandedChange(false)
            }
        }

        // Passing expanded as isSelected gives the field its accent border while the calendar is
        // open and hides any error until it closes again.
        dateInputField(
            value,
            label,
            labelContentDescription,
            isSelected = expanded,
            isError,
            supportingText,
            onClick = {
                expanded = !expanded
                onExpandedChange(expanded)
            },
        )
        // The DatePicker is only composed while expanded is true, but its state above stays
        // remembered, so closing the calendar does not lose the selection.
        AnimatedVisibility(visible = expanded) {
            DatePicker(state = datePickerState)
        }
    }
}

/**
 * Single-line text field with an optional label above it and optional trailing content inside its
 * right edge. The supporting-text slot is always composed, even when the string is empty. That
 * same string also decides the error colouring.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun plainTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    trailingContent: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    supportingText: String = ""
) {
    // Shared by the inner text field, the decoration box and the container. If they did not share
    // it, the container could not see focus and its border would not react to it.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
    ) {
        // With a null label, both the text and the 8dp gap are left out, so the field sits at the
        // top of the column.
        label?.let {
            Text(
                text = it,
                style = AppTypography().labelStyle,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // A non-empty supporting text marks the field as erroneous
        val isError = supportingText.isNotEmpty()
        // The decoration box is built by hand instead of using OutlinedTextField. That lets the
        // inner slot hold a Row with trailing content and lets contentPadding use 4dp vertically
        // rather than the default.
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the input take the width left after trailingContent is
                    // measured, so the trailing content stays pinned to the end.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.weight(1f),
                        enabled = enabled,
                        interactionSource = interactionSource,
                        textStyle = AppTypography().bodyStyle,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                    )
                    // The trailing content sits inside the inner text slot, not in the decoration
                    // box's trailingIcon slot, so it is laid out within the content padding.
                    trailingContent?.invoke()
                }
            },
            enabled = enabled,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            supportingText = {
                Text(text = supportingText)
            },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = enabled,
                    isError = supportingText.isNotEmpty(),
                    interactionSource = interactionSource,
                )
            }
        )
    }
}

/**
 * Single-line text field with a label, placeholder, optional leading icon, a clear button and a
 * configurable shape. showSupportingText = false removes the supporting slot entirely, but a
 * non-empty supportingText still turns the field red. The optional focusRequester lets a caller
 * move focus into the field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun supportedTextField(
    modifier: Modifier,
    value: String,
    label: String? = null,
    placeholder: String? = null,
    onValueChange: (String) -> Unit,
    shape: Shape = RoundedCornerShape(8.dp),
    enabled: Boolean = true,
    supportingText: String = "",
    showSupportingText: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester? = null
) {
    // Set from onFocusChanged on the inner field and read by the clear button. The button
    // therefore appears and disappears as focus moves.
    var isFocused by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier) {
        label?.let {
            Text(
                text = it,
                style = AppTypography().labelStyle,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // A null leadingIcon becomes a null slot rather than an empty lambda, so the decoration
        // box reserves no leading space for it.
        val leadingIconContent: (@Composable () -> Unit)? =
            if (leadingIcon != null) {
                { leadingIcon() }
            } else null
        // A non-empty supporting text marks the field as erroneous
        val isError = supportingText.isNotEmpty()
        // A null slot drops the area under the field entirely. An empty-text slot would still be
        // composed and take part in layout.
        val supportingTextContent: (@Composable () -> Unit)? =
            if (showSupportingText) {
                { Text(text = supportingText) }
            } else null
        // The text colour is chosen on the BasicTextField itself (ErrorColor when supportingText
        // is non-empty, else TextColor), while the decoration box handles the border and label
        // colours.
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = {
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                        .onFocusChanged { isFocused = it.isFocused },
                    enabled = enabled,
                    readOnly = readOnly,
                    interactionSource = interactionSource,
                    textStyle = AppTypography().bodyStyle.copy(
                        color = if (supportingText.isNotEmpty()) ErrorColor else TextColor
                    ),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                )
            },
            enabled = enabled,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            placeholder = {
                placeholder?.let { Text(text = it, color = PlaceholderColor) }
            },
            leadingIcon = leadingIconContent,
            // Clear button while the focused field holds text
            trailingIcon = {
                if (enabled && isFocused && value.isNotEmpty()) {
                    // Clearing goes through onValueChange(""), so the field only empties if the
                    // caller writes that back. Once value is empty, the condition above hides the
                    // button.
                    IconButton(onClick = { onValueChange("") }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            supportingText = supportingTextContent,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = enabled,
                    isError = supportingText.isNotEmpty(),
                    interactionSource = interactionSource,
                    shape = shape,
                )
            }
        )
    }
}

/**
 * Custom-drawn date field that takes no text input. Any tap on it is reported through onClick, and
 * the caller decides what opens. It shows a required-marker label, the value or a placeholder, a
 * warning icon, a divider and a calendar icon box.
 */
@Composable
fun dateInputField(
    value : String,
    label: String,
    labelContentDescription: String,
    isSelected: Boolean,
    isError: Boolean,
    supportingText: String,
    onClick: () -> Unit,
) {
    // The semantics block below is not composable, so stringResource cannot be used there. The
    // placeholder is read through the Context instead.
    val context = LocalContext.current
    // The error state is only shown while the field is not selected
    val showError = isError && !isSelected

    // Precedence is error, then selected, then default. For example, isError = true with
    // isSelected = false gives ErrorColor. Setting isSelected = true makes showError false, so the
    // border gives AccentColor instead.
    val borderColor by animateColorAsState(
        targetValue = if (showError) ErrorColor else if (isSelected) AccentColor else BorderColor,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = "borderColor"
    )
    // The background is transparent unless an error is shown. This and the two other colours
    // animate linearly over 300ms, so the states fade into each other.
    val backgroundColor by animateColorAsState(
        targetValue = if (showError) ErrorBackgroundColor else Color.Transparent,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = "borderColor"
    )
    // The divider between the value and the calendar box turns red together with the border.
    val dividerColor by animateColorAsState(
        targetValue = if (showError) ErrorColor else BorderColor,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = "borderColor"
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Label
        Row(
            modifier = Modifier.clearAndSetSemantics { contentDescription = labelContentDescription }
        ) {
            // The accent asterisk marks the field as required. clearAndSetSemantics on the Row
            // means screen readers hear only labelContentDescription, not the asterisk or the raw
            // label.
            Text(
                text = "*",
                color = AccentColor,
                style = AppTypography().labelStyle
            )
            Text(
                text = label,
                color = TextColor,
                style = AppTypography().labelStyle
            )
        }
        // Clickable field with the date and the calendar icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(backgroundColor, RoundedCornerShape(10.dp))
                .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Date value
            Text(
                text = if(value.isEmpty())
                    stringResource(R.string.Gen_Form_Birthday_Placeholder)
                else
                    value,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .semantics {
                        // Screen readers get the same text that is drawn: the value, or the
                        // placeholder when the value is empty.
                        contentDescription = value.ifEmpty {
                            context.getString(R.string.Gen_Form_Birthday_Placeholder)
                        }
                    },
                color = if (value.isEmpty()) PlaceholderColor else TextColor,
                style = AppTypography().bodyStyle
            )
            // The warning icon takes width only while visible, so it pushes the value text
            // narrower when an error appears.
            AnimatedVisibility(visible = showError) {
                Icon(imageVector = Icons.Filled.Warning, contentDescription = null, tint = ErrorColor)
            }
            // The 1dp full-height strip separates the value area from the icon box.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(dividerColor, RectangleShape)
            )
            // Only the right corners are rounded (10dp), matching the outer clip, so the grey box
            // fills the field's end cleanly.
            Box(
                modifier = Modifier
                    .width(52.dp)
                    .fillMaxHeight()
                    .background(IconBackgroundColor, RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ico_calendar),
                    contentDescription = null
                )
            }
        }

        // Supporting Text
        AnimatedVisibility(visible = showError) {
            // The supporting text appears and disappears together with the red border, so it is
            // hidden while the field is selected.
            Text(
                text = supportingText,
                color = ErrorColor,
                style = AppTypography().labelStyle
            )
        }
    }
}

/**
 * Read-only outlined field that opens a DatePickerDialog when it gains focus or is tapped. OK
 * sends the selected day's millis to onValueChange, and cancel or dismissal sends nothing.
 * maxYearsBack limits how recent the chosen day may be.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun outlinedDatePicker(
    modifier: Modifier,
    value: String,
    onValueChange: (Long?) -> Unit,
    enabled: Boolean,
    maxYearsBack: Long,
    keyboardOptions: KeyboardOptions,
    label: String?
) {
    // Observed by the LaunchedEffect below to catch taps, and also passed to the
    // OutlinedTextField.
    val interactionSource = remember { MutableInteractionSource() }
    // Controls whether the dialog is composed. It is set true by focus or a press release and
    // false by OK, Cancel or dismissal.
    var isPickerOpen by remember { mutableStateOf(false) }

    Column(modifier = modifier) {
        label?.let {
            Text(
                text = it,
                style = AppTypography().labelStyle,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The cursor is transparent because the field is read-only and only shows the chosen date.
        // Focused and unfocused borders share FieldBorderColor, so focusing does not change the
        // border colour.
        val colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextColor,
            unfocusedTextColor = TextColor,
            disabledTextColor = DisabledColor,
            errorTextColor = ErrorColor,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = DisabledBackgroundColor,
            errorContainerColor = ErrorBackgroundColor,
            cursorColor = Color.Transparent,
            errorCursorColor = Color.Transparent,
            focusedBorderColor = FieldBorderColor,
            unfocusedBorderColor = FieldBorderColor,
            disabledBorderColor = DisabledColor,
            errorBorderColor = ErrorColor,
        )
        // Read-only field: the value only changes through the picker dialog
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier
                .onFocusChanged { if (it.isFocused) isPickerOpen = true }
                .fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            textStyle = AppTypography().bodyStyle,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(8.dp),
            colors = colors,
        )
    }

    // Focus alone does not cover every tap: once the field is focused, tapping again gives no
    // focus change. A press release does, so it reopens the dialog. The key is the remembered
    // source, so collection starts once.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            if (it is PressInteraction.Release) isPickerOpen = true
        }
    }

    // The dialog state is created only while the dialog is open, so each opening starts with no
    // selection and picks up the current maxYearsBack.
    if (isPickerOpen) {
        // For example, with maxYearsBack = 18 and current year Y, the years offered are 1900
        // through Y − 18. A value of 0 falls back to the default year range.
        val datePickerState = rememberDatePickerState(
            yearRange = if (maxYearsBack != 0L)
                IntRange(1900, LocalDate.now().year - maxYearsBack.toInt())
            else
                DatePickerDefaults.YearRange,
            // Only dates at least maxYearsBack years in the past can be picked
            selectableDates = object : SelectableDates {
                // The cutoff is today minus maxYearsBack years, at UTC midnight, inclusive. With
                // 18, the day exactly 18 years ago can be picked and the next day cannot.
                // minusYears maps a 29 February to the 28th when the target year has no leap day.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    utcTimeMillis <= LocalDate.now()
                        .minusYears(maxYearsBack)
                        .atStartOfDay(ZoneOffset.UTC)
                        .toInstant()
                        .toEpochMilli()
            }
        )

        // Dismissing by tapping outside or pressing back only closes the dialog and leaves the
        // caller's value unchanged.
        DatePickerDialog(
            onDismissRequest = { isPickerOpen = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onValueChange(datePickerState.selectedDateMillis)
                        isPickerOpen = false
                    }
                ) {
                    // OK forwards selectedDateMillis as is. With no day picked, that is null, so
                    // onValueChange can receive null.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { isPickerOpen = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            colors = DatePickerDefaults.colors(containerColor = DialogBackgroundColor),
        ) {
            // The picker shares the dialog's lifetime, and its state is dropped when isPickerOpen
            // becomes false.
            DatePicker(state = datePickerState)
        }
    }
}
