/*
 * Two stateless composables build the step-free option card. PmrSwitchRow draws a clipped,
 * bordered card that toggles as a whole and puts PmrSwitch (icon, title, switch) above a subtitle
 * and an illustration. The caller owns the checked value. A toggle from either the card or the
 * switch only sends ItineraryOptionsEvent.StepFreeChanged with the requested value through
 * onEvent, and the view changes only when the caller recomposes with the new checked. Fill and
 * switch colours fade through animateColorAsState whenever checked changes.
 */
package app.itinerary3

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent

/**
 * Draws only what checked says and reports the requested value through onCheckedChange, so without
 * a caller update the switch snaps back.
 */
@Composable
fun PmrSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Reading backgroundColor.value inside the Switch colours makes it redraw on each frame of the
    // fade between primary and inactive.
    val backgroundColor = animateColorAsState(
        if (checked) Colors.primary else Colors.inactive,
        label = "backgroundColor"
    )
    // The same 24dp sets both the start inset and the icon size, so the icon lines up with the
    // subtitle row's 24dp start padding in PmrSwitchRow.
    val size = 24.dp
    Row(modifier = Modifier.padding(start = size), verticalAlignment = Alignment.CenterVertically) {
        // Decorative icon with no description; the title beside it names the option.
        Image(
            painter = painterResource(R.drawable.ico_wheel_chair),
            contentDescription = null,
            modifier = Modifier.size(size),
            alignment = Alignment.Center
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) lets the title take all width left over, which pushes the switch to the end
        // of the row.
        Text(
            text = stringResource(R.string.Iti_ItineraryOptions_ItineraryPMR_Title),
            modifier = Modifier.weight(1f),
            color = Colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = Typography().title
        )
        Spacer(Modifier.width(8.dp))
        // Every non-transparent colour slot reads the one animated value, so track and thumb
        // change colour together. The card around it carries the toggle for accessibility.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.clearAndSetSemantics { }.size(44.dp, 25.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.Transparent,
                checkedTrackColor = backgroundColor.value,
                checkedBorderColor = backgroundColor.value,
                checkedIconColor = Color.Transparent,
                uncheckedThumbColor = backgroundColor.value,
                uncheckedTrackColor = backgroundColor.value,
            )
        )
    }
}

/**
 * onEvent accepts Any?, but this card only ever sends StepFreeChanged.
 */
@Composable
fun PmrSwitchRow(checked: Boolean, onEvent: (Any?) -> Unit) {
    // The card fill fades between selectedBackground and transparent, separately from the switch's
    // own colour.
    val backgroundColor = animateColorAsState(
        if (checked) Colors.selectedBackground else Color.Transparent,
        label = "backgroundColor"
    )
    // One shape feeds both clip and border, so the clipped fill and the 1dp outline share the same
    // 5dp corners.
    val shape = RoundedCornerShape(5.dp)
    // The card's toggleable and the inner Switch share this lambda, so both send the same event.
    // For example, a tap while checked is false sends StepFreeChanged(true).
    val onToggle: (Boolean) -> Unit = { onEvent(ItineraryOptionsEvent.StepFreeChanged(it)) }
    // When checked, the border is primary and the animated fill is selectedBackground. Otherwise
    // the border is the border colour and the fill fades to transparent. The whole card takes the
    // toggle, so a tap anywhere on it reaches the step-free option.
    Column(
        modifier = Modifier
            .clip(shape)
            .border(1.dp, if (checked) Colors.primary else Colors.border, shape)
            .background(backgroundColor.value)
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onToggle)
    ) {
        Spacer(Modifier.height(24.dp))
        // The switch still takes its own taps despite its cleared semantics and reports them
        // through the same onToggle as the card.
        PmrSwitch(checked, onToggle)
        Spacer(Modifier.height(16.dp))
        // The 24dp start padding matches the inset of the switch row above.
        Row(modifier = Modifier.padding(start = 24.dp), verticalAlignment = Alignment.Top) {
            // Text and image both take weight(1f), so each gets half of the row width after the
            // padding.
            Text(
                text = stringResource(R.string.Iti_ItineraryOptions_ItineraryPMR_Subtitle),
                modifier = Modifier.weight(1f).padding(bottom = 8.dp),
                color = Colors.textPrimary,
                fontWeight = FontWeight.Normal,
                style = Typography().body
            )
            // Pinned to the row's bottom, so a subtitle taller than the image leaves the image
            // resting on the bottom edge.
            Image(
                painter = painterResource(R.drawable.accessibility_options),
                contentDescription = null,
                modifier = Modifier.weight(1f).align(Alignment.Bottom)
            )
        }
    }
}
