/*
 * Renders two list cards for a stop. StopRow shows its name, its distance and its lines grouped by
 * mode. StopWithDisruptions shows an optional line badge, the name, a disruption warning and the
 * departures. Both take their data only from the given Stop and report taps through the callbacks
 * passed in.
 */
package app.stop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.defaults.TextSpec
import app.line.ui.LineModeRow
import app.line.ui.LinesByModeList
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.domain.model.Stop
import java.math.RoundingMode
import java.text.DecimalFormat

@Composable
fun StopRow(stop: Stop, onClick: () -> Unit) {
    // Padding comes before clickable, so only the content inside the padding reacts to taps.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(onClick = onClick),
    ) {
        Row {
            // Weight 1f gives the name all the width the distance text leaves over, and a null
            // name shows as empty.
            Text(
                text = stop.name ?: "",
                modifier = Modifier.weight(1f),
                color = Colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = Typography().displaySm,
            )

            // Under 1000 the metres string takes the raw value; otherwise the value is shown in
            // kilometres. A null distance gives no text.
            val distanceTxt: TextSpec? = if (stop.distance == null) null else if (stop.distance!! < 1000) TextSpec.ResourceString(
              resId = R.string.txt_line_listitem_nearby_distance_m,
              stop.distance!!
            ) else {
                // Shows one or two decimals, rounded half up, with separators from the default
                // locale: 1234 shows as 1.23, 2000 as 2.0, and 12345678 as 12,345.68 in an English
                // locale.
                val formatter = DecimalFormat().apply {
                    isGroupingUsed = true
                    groupingSize = 3
                    minimumFractionDigits = 1
                    maximumFractionDigits = 2
                    roundingMode = RoundingMode.HALF_UP
                }
                TextSpec.ResourceString(R.string.txt_line_listitem_nearby_distance_km, formatter.format(stop.distance!! / 1000.0))
            }
            Text(
                text = distanceTxt?.resolveComposable() ?: "",
                color = Colors.textSecondary,
                style = Typography().textLg,
            )
        }

        // Lines
        Spacer(Modifier.height(16.dp))
        LinesByModeList(stop.connections)
    }
}

/**
 * Callback that receives the stop whose disruption icon was tapped.
 */
typealias CardActions = (stop: Stop) -> Unit

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StopWithDisruptions(stop: Stop, onDisruptionClick: CardActions, onClick: () -> Unit) {
    Column(
        Modifier
            .padding(12.dp)
            .clickable(onClick = onClick)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            stop.line?.let {
                LineModeRow(it)
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = stop.name ?: "",
                fontWeight = FontWeight.SemiBold,
                style = Typography().displaySm,
            )
            // The weighted spacer pushes the warning button to the right end of the row.
            Spacer(Modifier.weight(1f))
            // Only true shows the button, so null counts as not disrupted. Its tap calls
            // onDisruptionClick with this stop rather than the card's onClick.
            if (stop.disrupted == true)
                IconButton(onClick = { onDisruptionClick(stop) }) { SlotContent.WARNING_ALERT() }
        }
        Spacer(Modifier.height(12.dp))

        // Departures
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Departures wrap onto new lines with 8dp gaps both ways.
            stop.departures.forEach {
                DepartureRow(it)
            }
        }
    }
}
