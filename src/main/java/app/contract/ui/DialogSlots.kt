/*
 * Supplies the three fixed slots of a date-picker dialog, chosen by kind: 0 draws a DatePicker, 1
 * the confirm label, and any other value the dismiss label. The companion holds one shared
 * instance per kind.
 */
package app.contract.ui

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.evletor.mivb.mobile.R

class DialogSlots(
    val kind: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(receiver: Any) {
        // receiver is only read for kind 0, where it must be a DatePickerState or the cast throws
        // ClassCastException.
        when (kind) {
            // the picker of the dialog's state
            0 -> DatePicker(receiver as DatePickerState)
            1 -> Text(stringResource(R.string.Gen_Confirm))
            else -> Text(stringResource(R.string.Gen_Dismiss))
        }
    }

    companion object {
        @JvmField
        val DATE_PICKER = DialogSlots(0)

        @JvmField
        val CONFIRM_BUTTON = DialogSlots(1)

        @JvmField
        val DISMISS_BUTTON = DialogSlots(2)
    }
}
