/*
 * Presents a Compose screen for choosing a trip time. It has a segmented choice of departure,
 * arrival or latest time, a time picker, and a date picker limited to the coming days. Initial
 * hour and minute come from the given Date in the default time zone, while the date picker works
 * in UTC-midnight millis. On validation, the picked UTC day is merged with the picked hour and
 * minute into a local Calendar and passed to onConfirm together with the chosen TimeType.
 */
package app.util2

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.TimeType
import app.theme.AppColors as Colors
import be.evletor.mivb.mobile.core.designsystem.component.Button
import app.itinerary.ui.DateRange
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun showTimePicker(initialDateTime: Date, initialTimeType: TimeType, onConfirm: (Date, TimeType) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val ctx = LocalContext.current
    val currentDate = LocalDate.now()
    // Only days from today up to ten days ahead can be picked
    val todayStartMillis = currentDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    // The picker is bounded by UTC midnights, because Material3 DatePicker expresses days as UTC
    // epoch millis.
    val tenDaysAheadMillis = currentDate.plusDays(10L).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDateTime.getTime(),
        initialDisplayedMonthMillis = null,
        selectableDates = DateRange(todayStartMillis, tenDaysAheadMillis)
    )
    // Calendar uses the default time zone, so the initial hour and minute are shown as local
    // wall-clock time.
    val calendar = Calendar.getInstance()
    calendar.time = initialDateTime
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    // The clock follows the device's 12/24-hour setting.
    val is24Hour = DateFormat.is24HourFormat(ctx)
    val timePickerState = rememberTimePickerState(hour, minute, is24Hour)
    // This is remembered so that the chosen TimeType survives recomposition until it is validated.
    val selectedTimeTypeState = remember { mutableStateOf(initialTimeType) }

    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Column(
            modifier = Modifier.weight(1f).fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val labels = listOf(
                stringResource(R.string.Gen_Start),
                stringResource(R.string.Gen_Arrival),
                stringResource(R.string.Gen_LastDeparture),
            )
            // These values are parallel to labels, and the same index links each button's text to
            // its TimeType.
            val values = listOf(
                TimeType.SPECIFIED_DEPARTURE_TIME,
                TimeType.SPECIFIED_ARRIVAL_TIME,
                TimeType.SPECIFIED_LATEST
            )
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier.padding(bottom = 24.dp).height(IntrinsicSize.Max),
                space = 0.dp
            ) {
                // Each button is selected only when its TimeType matches the state, which keeps
                // exactly one segment active.
                labels.forEachIndexed { index, label ->
                    SegmentedButton(
                        selected = selectedTimeTypeState.value == values[index],
                        onClick = { selectedTimeTypeState.value = values[index] },
                        shape = SegmentedButtonDefaults.itemShape(index, labels.size)
                    ) {
                        Text(label)
                    }
                }
            }
            // Current color scheme with the app color in the first and 28th slot
            val scheme = MaterialTheme.colorScheme
            val pickerColors = scheme.copy(primary = Colors.onPrimary, outlineVariant = Colors.onPrimary)
            // The overridden scheme applies only inside this block, so the DatePicker below keeps
            // the surrounding theme.
            MaterialTheme(colorScheme = pickerColors) {
                TimePicker(state = timePickerState, modifier = Modifier.focusRequester(focusRequester))
            }
            DatePicker(state = datePickerState)
        }
        Button(
            modifier = Modifier,
            text = stringResource(R.string.Gen_Validate),
            onClick = {
                val selectedDateMillis = datePickerState.selectedDateMillis
                if (selectedDateMillis != null) {
                    // The Calendar starts in the default zone, and only its date and time fields
                    // are then overwritten.
                    val selected = Calendar.getInstance()
                    selected.timeInMillis = selectedDateMillis
                    // Reading the day in UTC avoids an off-by-one day: at a UTC−5 offset, UTC
                    // midnight falls at 19:00 on the previous local day.
                    val utcDate = Instant.ofEpochMilli(selectedDateMillis).atZone(ZoneOffset.UTC).toLocalDate()
                    // Calendar months are zero-based, so monthValue 3 (March) becomes 2.
                    selected.set(utcDate.year, utcDate.monthValue - 1, utcDate.dayOfMonth)
                    selected.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                    selected.set(Calendar.MINUTE, timePickerState.minute)
                    // If no date is selected, the click does nothing and onConfirm is not called.
                    onConfirm(selected.time, selectedTimeTypeState.value)
                }
            }
        )
    }
}
