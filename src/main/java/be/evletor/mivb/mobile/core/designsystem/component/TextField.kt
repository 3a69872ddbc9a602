/*
 * Two private helpers for a date-picker field: one closes the picker and reports the chosen date,
 * and the other records presses from an interaction source.
 */
package be.evletor.mivb.mobile.core.designsystem.component

import androidx.compose.material3.DatePickerState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.runtime.MutableState

private fun onDatePickerDismissed(
    onVisibilityChanged: ((Boolean) -> Unit)?,
    onDateSelected: (Long?) -> Unit,
    datePickerState: DatePickerState,
    expanded: MutableState<Boolean>
) {
    expanded.value = false
    onVisibilityChanged?.invoke(false)
    // Runs last, after the collapse and the visibility callback. It passes null when no date is
    // selected.
    onDateSelected(datePickerState.selectedDateMillis)
}
private suspend fun observeDatePickerInteractions(
    interactionSource: MutableInteractionSource,
    isPressed: MutableState<Boolean>
) {
    // collectLatest suspends until the calling coroutine is cancelled. isPressed is only ever set
    // to true here and is never reset.
    interactionSource.interactions.collectLatest { interaction ->
        if (interaction is PressInteraction.Press) {
            isPressed.value = true
        }
    }
}
