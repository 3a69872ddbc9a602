/*
 * Compose UI that draws an itinerary as a clickable card. ItineraryCard works out the times,
 * falling back to the current time when one can't be parsed. It shows a DurationRow and an
 * InstructionsColumn, and it replaces the card's accessibility semantics with a single spoken
 * summary built from the same instructions. InstructionsColumn turns each walking step into a
 * WalkingDuration and each ride into a LineBadge. The disruption and PMR flags are derived the
 * same way for the badges and for the spoken summary, so what is drawn and what is read out agree.
 */
package be.evletor.mivb.mobile.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction
import be.evletor.mivb.mobile.itinerary.Step
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Operator
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.galvinor.ui.operatorIcon
import app.line.ui.LineNumberBadge
import app.line.ui.TransportModeLabel
import app.theme.AppColors as Colors
import app.theme.Typography
import app.core.common.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * FlowRow wraps the badges onto new rows when they don't fit the width, and it needs the
 * ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InstructionsColumn(instructions: List<ItineraryInstruction>?) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null list renders an empty FlowRow rather than failing.
        instructions?.forEach { instruction ->
            val step = instruction.step
            // Step types other than WALK and ROUTE (a ride) draw nothing.
            when (Step.Type.fromValue(step.type)) {
                // Missing times fall back to Date(), the current time. If both are missing, the
                // two timestamps are nearly identical, so the badge shows 0.
                Step.Type.WALK -> WalkingDuration(
                    step.parsedDepartureTime ?: Date(),
                    step.parsedArrivalTime ?: Date()
                )
                // A ROUTE step without a line draws nothing.
                Step.Type.ROUTE -> step.line?.let { line ->
                    LineBadge(
                        line,
                        step.destination.accessible || step.from.accessible,
                        PMR.requiresAssistance(line.pmr)
                    )
                }
                else -> Unit
            }
        }
    }
}

/**
 * The caller supplies minutesDuration, and it is shown as given rather than recomputed from the
 * two dates.
 */
@Composable
fun DurationRow(
    departureTime: Date,
    arrivalTime: Date,
    minutesDuration: Long
) {

    val timeFormat = DateUtils.timeFormat

    // Both times go through the shared DateUtils.timeFormat, so the range reads as the formatted
    // departure, a spaced dash, then the formatted arrival.
    val timeText = "${timeFormat.format(departureTime)} - ${timeFormat.format(arrivalTime)}"
    val textColor = Colors.itineraryText

    Row(verticalAlignment = Alignment.CenterVertically) {

        // weight(1f) lets the time range take all the leftover width, which pushes the minutes
        // label to the right edge of the row.
        Text(
            timeText,
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = Typography().textMd,
            modifier = Modifier.weight(1f)
        )

        // The number is followed by the localized minute word, for example 35 then the time_minute
        // string.
        Text(
            "$minutesDuration ${stringResource(R.string.time_minute)}",
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = Typography().displaySm
        )

    }

}

@Composable
fun ItineraryCard(
    itinerary: Itinerary,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    // Calculate departure, arrival, and duration details
    val departureTime = itinerary.itinerarySummary.parsedDepartureTime ?: Date()
    val arrivalTime = itinerary.itinerarySummary.parsedArrivalTime ?: Date()
    // toMinutes truncates, so 10:05:00 to 10:42:59 gives 37. An arrival earlier than the departure
    // gives a negative value.
    val minutesDuration = TimeUnit.MILLISECONDS.toMinutes(arrivalTime.time - departureTime.time)

    // Accessibility description: a comma delimited summary of the times, the duration and every step
    val featureDescription = remember(itinerary) {
        buildString {
            val customTime = DateUtils.timeFormat
            append("${customTime.format(departureTime)}, ")
            append("${customTime.format(arrivalTime)}, ")
            // The duration phrase comes from a formatted string resource that takes
            // minutesDuration as its argument.
            append(context.getString(R.string.accessibility_label_duration_minutes, minutesDuration))

            // The separator is appended before the step type is checked, so a step that adds no
            // text still leaves a ", " behind.
            itinerary.instructions?.forEach { step ->
                append(", ")
                val stepType = Step.Type.fromValue(step.step.type)

                // use of elvis operator to prevent crash if date or time is empty
                val depTime = step.step.parsedDepartureTime ?: Date()
                val arrTime = step.step.parsedArrivalTime ?: Date()
                // This uses the same truncating minute count as WalkingDuration, so the spoken
                // walking time matches the number on the walking badge.
                val durationMinutes = TimeUnit.MILLISECONDS.toMinutes(arrTime.time - depTime.time)

                when (stepType) {
                    Step.Type.WALK -> {
                        append(
                            context.getString(
                                R.string.accessibility_label_minute_walking, durationMinutes
                            )
                        )
                    }
                    Step.Type.ROUTE -> {
                        step.step.line?.let { line ->
                            val operator = Operator.fromCode(line.operator)
                            val mode = TransportMode.fromString(line.mode)

                            // The operator enum name is used as it is, for example "STIB, ".
                            append(operator.name + ", ")
                            // fromString may return null, and then the mode is left out. Otherwise
                            // the enum name is lowercased.
                            mode?.let { append("${it.name.lowercase()}, ") }
                            append("${context.getString(R.string.lines_detail_label_title)} ${line.id}")

                            // check if multimodal destination or From disruption exists
                            if (step.step.destination.accessible || step.step.from.accessible) {
                                append(
                                    ", ${
                                        context.getString(
                                            R.string.multimodal_disruption_warning
                                        )
                                    }"
                                )
                            }

                            // This is the same check that drives LineBadge's wheelchair icon.
                            if (PMR.requiresAssistance(step.step.line?.pmr)) {
                                append(
                                    ", ${
                                        context.getString(
                                            R.string.accessibility_content_description_pmr_full
                                        )
                                    }"
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    // Card UI
    Column(
        modifier = Modifier
            .padding(0.dp, 0.dp, 0.dp, 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .background(Color.White, RectangleShape)
            .padding(16.dp)
            .fillMaxWidth()
            .clearAndSetSemantics { contentDescription = featureDescription },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The children still draw, but clearAndSetSemantics on the card drops their own
        // descriptions, including the warning and PMR icon texts. Accessibility services therefore
        // read only featureDescription for the whole card.
        DurationRow(departureTime, arrivalTime, minutesDuration)
        // This is the same instruction list that the spoken summary iterates, so the badges and
        // the description follow the same order.
        InstructionsColumn(itinerary.instructions)
    }
}

/**
 * isDisruption adds a highlighted background and a warning icon, and isPmr adds a wheelchair icon
 * after the line number.
 */
@Composable
fun LineBadge(
    line: Line,
    isDisruption: Boolean,
    isPmr: Boolean
) {
    val operator = Operator.fromCode(line.operator)
    val transportMode = TransportMode.fromString(line.mode)

    // highlighted background for a disrupted line
    val disruptionBackground = if (isDisruption) {
        // The background is applied before padding(4.dp), so the highlight also covers the 4dp
        // margin around the content.
        Modifier.background(Colors.warningBackground, RoundedCornerShape(4.dp))
    } else {
        Modifier
    }

    Row(
        modifier = disruptionBackground.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // for disruption icon
        if (isDisruption) {
            Icon(
                painter = painterResource(R.drawable.ico_warning_filled),
                contentDescription = stringResource(R.string.multimodal_disruption_warning),
                tint = Colors.warning
            )
        }

        // STIB lines show their transport mode, other operators their logo
        if (operator == Operator.STIB) {
            // A STIB line with an unknown mode shows no mode label at all. Other operators show
            // their logo, which has an empty description.
            transportMode?.let {
                TransportModeLabel(it, Modifier)
            }
        } else {
            Image(
                painter = painterResource(operatorIcon(operator)),
                contentDescription = ""
            )
        }

        // display line number
        val lineObject = DomainLine(
            line.id,
            transportMode,
            line.frontColor,
            line.backColor,
            null,
            null,
            Direction.fromString(line.direction)
        )

        LineNumberBadge(lineObject)

        // wheelchair accessibility
        if (isPmr) {
            Image(
                painter = painterResource(R.drawable.accessibility),
                contentDescription = stringResource(R.string.accessibility_content_description_pmr_full),
                modifier = Modifier.size(32.dp)
            )
        }
    }
}

/**
 * The minute count is drawn over the walking icon's bottom-right corner, as a bare number with no
 * unit. sizeIn keeps the box at least 32dp so the icon always fits.
 */
@Composable
fun WalkingDuration(
    departure: Date,
    arrival: Date
) {
    // The count truncates, for example a walk of 4 minutes 50 seconds shows 4.
    val durationMinutes = TimeUnit.MILLISECONDS.toMinutes(arrival.time - departure.time)
    Box(
        modifier = Modifier.sizeIn(minWidth = 32.dp, minHeight = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.walk),
            contentDescription = null,
            modifier = Modifier.size(32.dp).align(Alignment.TopStart),
            tint = Colors.walking
        )
        Text(
            text = "$durationMinutes",
            modifier = Modifier.padding(start = 2.dp).align(Alignment.BottomEnd),
            color = Colors.walking,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = Typography().textMd
        )
    }
}
