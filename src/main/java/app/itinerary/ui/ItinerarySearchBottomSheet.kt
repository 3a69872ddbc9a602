/*
 * Chooses what the itinerary search bottom sheet shows: a time picker when the shared sheet state
 * holds TimePickerSheet, otherwise the search options sheet. Both paths clear that shared state,
 * and the picker also forwards the chosen date and time type to onTimeSelected as a pair.
 */
package app.itinerary.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.itinerary.TimeType
import java.util.Date
import app.util2.showTimePicker
import app.itinerary.state.ItinerarySearchState

class ItinerarySearchBottomSheet(
    val searchState: ItinerarySearchState,
    val onTimeSelected: (Pair<Date, TimeType>) -> Unit,
    val pickerState: MutableState<SheetContent?>
) {

    @Composable
    fun ColumnScope.Content() {
        if (pickerState.value == TimePickerSheet) {
            val date = searchState.date
            val timeType = searchState.time
            val onConfirm = remember(onTimeSelected) {
                { selectedDate: Date, selectedTimeType: TimeType ->
                    onTimeSelected(selectedDate to selectedTimeType)
                    // Clearing the shared state after forwarding the selection makes the next
                    // composition leave the picker branch.
                    pickerState.value = null
                }
            }
            showTimePicker(date, timeType, onConfirm)
        } else {
            val onDismiss = remember { { pickerState.value = null } }
            SearchOptionsSheet(onDismiss)
        }
    }
}
