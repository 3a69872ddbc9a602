/*
 * Supplies two selection controls: an image that shows a checked drawable when selected is true
 * and an empty radio drawable otherwise, and a small secondary Button. Neither keeps state, so
 * callers pass selected in and redraw with the new value.
 */
package app.line.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference
import androidx.compose.foundation.Image
import androidx.compose.ui.res.stringResource
import be.evletor.mivb.mobile.core.designsystem.component.Button

@Composable
fun PreferenceSelectionIcon(preference: ItineraryPreference, selected: Boolean) {
    Image(
        painterResource(
            id = if (selected) R.drawable.ico_check_blue_background
            else R.drawable.ico_radio_button_empty
        ),
        null
    )
}

@Composable
fun ToggleMoreButton(selected: Boolean, actionPlan: (Unit) -> Unit) {
    // When selected is true the label is the see-more string, otherwise the show-less string. Each
    // click calls actionPlan once with Unit.
    Button(
        text = stringResource(if (selected) R.string.general_see_more_button else R.string.Gen_Card_Button_ShowLess),
        size = Size.SMALL,
        buttonType = ButtonType.SECONDARY,
        onClick = { actionPlan(Unit) }
    )
}
