/*
 * Draws a rounded banner that says the itinerary results are accessible, with a "more details"
 * link and a close button. It takes two callbacks and holds no state. Tapping the underlined text
 * calls onPmrMoreInfoClicked, and tapping the close icon calls onCloseClicked. The row puts a
 * fixed 24dp icon on the left and a fixed 24dp close box on the right, and the text column takes
 * whatever width is left between them.
 */
package app.itinerary.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R

import app.theme.AppColors as Colors
import app.theme.Typography

/**
 * The caller's modifier is applied before the clip, background and padding, so any size or margin
 * the caller sets wraps the whole rounded banner.
 */
@Composable
fun ItineraryAccessibleContent(modifier: Modifier, onPmrMoreInfoClicked: () -> Unit, onCloseClicked: () -> Unit) {
    // Clip comes before background so the fill gets rounded 8dp corners. The padding after it
    // keeps the 24dp and 16dp insets inside the painted area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Colors.bannerBackground)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // clearAndSetSemantics with an empty block removes this decorative icon from the
        // accessibility tree entirely, beyond what the null contentDescription already does.
        Icon(
            painter = painterResource(R.drawable.ico_pmr),
            contentDescription = null,
            tint = Colors.iconTint,
            modifier = Modifier
                .size(24.dp)
                .clearAndSetSemantics { }
        )
        // weight(1f) gives this column all the row width left after the two 24dp side elements,
        // and the 12dp horizontal padding keeps the text off both of them.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.Iti_ItineraryResults_Message_ItineraryAreAccessible),
                color = Color.Black,
                style = Typography().textMd
            )

            // Only this text is clickable, not the whole banner. Its underline and larger semibold
            // style mark it as the link.
            Text(
                text = stringResource(id = R.string.Gen_More_Details),
                modifier = Modifier.clickable { onPmrMoreInfoClicked() },
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
                style = Typography().textLg
            )
        }

        // The fixed 24dp box keeps the close button's footprint equal to the icon on the left.
        Box(
            modifier = Modifier.size(24.dp)
        ) {
            // The close icon has a null contentDescription, so screen readers get no label for
            // this button.
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier.size(24.dp),
                content = {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            )
        }
    }
}
