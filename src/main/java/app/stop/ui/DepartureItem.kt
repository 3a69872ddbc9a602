/*
 * Renders one departure as a rounded card with a top row of signal icon, time text and, if
 * present, the message in parentheses, plus an optional second row with an arrow icon and the
 * direction. Whether the departure has a message decides the card's palette, since the background
 * and the tint of the icons and texts switch to the alert colors together.
 */
package app.stop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.domain.model.Departure

import androidx.compose.ui.text.font.FontWeight

import app.theme.AppColors as Colors
import app.theme.Typography

@Composable
fun DepartureRow(departure: Departure) {
    // A non-null message, even an empty one, selects the alert background; only a null message
    // keeps the card background.
    val secondaryBackgroundColor = departure.message?.let { Colors.alertBackground } ?: Colors.cardBackground
    // Tint follows the same null check as the background so icons and text stay matched to it.
    val onSecondaryContainerColor = departure.message?.let { Colors.alertContent } ?: Colors.cardContent

    Column(
        modifier = Modifier
            .background(secondaryBackgroundColor, RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ico_signal),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = onSecondaryContainerColor
            )
            Spacer(modifier = Modifier.width(4.dp))

            // arrivalTime is compared as text: null gives an empty label, exactly "0" shows the
            // general_now string, and any other value, for example "5", is passed as the format
            // argument of the departure-time string resource.
            val usedTime = when (departure.arrivalTime) {
                null -> ""

                "0" -> {
                    stringResource(id = R.string.general_now)
                }

                else -> {
                    stringResource(
                        id = R.string.stop_area_first_time_departure,
                        departure.arrivalTime
                    )
                }
            }

            Text(
                usedTime,
                color = onSecondaryContainerColor,
                fontWeight = FontWeight.Bold,
                style = Typography().textMd
            )

            // Composed only when a message exists, which is also when onSecondaryContainerColor
            // already equals Colors.alertContent.
            departure.message?.let {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    "($it)",
                    color = Colors.alertContent,
                    fontWeight = FontWeight.Bold,
                    style = Typography().textMd
                )
            }
        }

        // When direction is null this whole row is skipped and the card has a single row.
        departure.direction?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ico_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = onSecondaryContainerColor
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = it,
                    color = onSecondaryContainerColor,
                    style = Typography().textSm
                )
            }
        }
    }
}
