/*
 * Draws one row of the itinerary preference picker: an icon and a label chosen from the
 * preference, then a trailing selection indicator. Each part is coloured by whether the row is
 * checked. The whole row is the click target. A tap runs the handler that
 * ChangeItineraryPreference builds from onEvent and the preference, so the parent receives the
 * event and passes back the new checked value.
 */
package app.itinerary3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import app.theme.Typography
import app.line.ui.PreferenceSelectionIcon
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference.BEST
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference.LESS_CHANGE
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference.LESS_WALK

@Composable
fun PreferenceChooser(
    checked: Boolean,
    preference: ItineraryPreference,
    onEvent: (ItineraryOptionsEvent) -> Unit,
) {
    // selectable gives the row its radio role and selected state for accessibility, and makes the
    // full row width clickable.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(
            selected = checked,
            role = Role.RadioButton,
            onClick = ChangeItineraryPreference(onEvent = onEvent, preference = preference)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                when (preference) {
                    BEST -> R.drawable.ico_bolt
                    LESS_CHANGE -> R.drawable.ico_devie
                    LESS_WALK -> R.drawable.ico_walk
                }
            ),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
            tint = if (checked) Colors.colorD else Colors.colorAg
        )
        Text(
            text = stringResource(
                when (preference) {
                    BEST -> R.string.Iti_Search_Results_Fastest
                    LESS_CHANGE -> R.string.Iti_Search_Results_LessConnection
                    LESS_WALK -> R.string.Iti_Search_Results_LessWalk
                }
            ),
            modifier = Modifier.weight(1f),
            color = if (checked)
                Colors.colorD
            else
                Colors.colorAg,
            fontWeight = FontWeight.Medium,
            style = Typography().textMd
        )
        // Disabled and cleared of semantics, this toggle only shows the state. Taps do not trigger
        // its onCheckedChange, and screen readers hear just the row.
        IconToggleButton(
            checked = checked,
            onCheckedChange = { ChangeItineraryPreference(onEvent = onEvent, preference = preference)() },
            modifier = Modifier.clearAndSetSemantics {},
            enabled = false,
        ) {
            PreferenceSelectionIcon(
                preference = preference,
                selected = checked,
            )
        }
    }
}
