/*
 * Builds the content of a flow row that shows an itinerary's instructions in order. Each walking
 * step shows its duration, and each route step shows a line badge, with a chevron between
 * consecutive steps.
 */
package app.itinerary.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction
import be.evletor.mivb.mobile.itinerary.Step
import java.util.Date

/**
 * Returns a composable lambda so the caller supplies the FlowRowScope that makes align available;
 * a null list renders nothing.
 */
internal fun ItineraryStepList(instructions: List<ItineraryInstruction>?): @Composable FlowRowScope.() -> Unit = {
    val it = instructions
    if (it != null) {
        it.forEachIndexed { index, itineraryInstruction ->
            val departure = itineraryInstruction.step.parsedDepartureTime ?: Date()
            val arrival = itineraryInstruction.step.parsedArrivalTime ?: Date()
            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                val type = Step.Type.fromValue(itineraryInstruction.step.type)
                // Step types other than WALK and ROUTE leave the box empty.
                if (type == Step.Type.WALK) {
                    WalkingDuration(departure, arrival)
                } else if (type ==
                    Step.Type.ROUTE
                ) {
                    // A route step without a line draws nothing. The badge counts as accessible
                    // when either end stop is, and it needs assistance only if the line has a PMR
                    // value that PMR.requiresAssistance accepts, else false.
                    itineraryInstruction.step.line?.let { ItineraryLineBadge(
                        line = it,
                        isPMRAccessible = itineraryInstruction.step.destination.pmrAccessible || itineraryInstruction.step.from.pmrAccessible,
                        requiresPMRAssistance = itineraryInstruction.step.line?.pmr?.let { pmr ->
                            PMR.requiresAssistance(PMR.of(pmr.value))
                        } ?: false,
                    ) }
                }
            }

            // Chevron between consecutive steps, not after the last one
            if (index < it.size - 1) {
                // The icon is decorative, so it has no content description.
                Icon(
                    c4.b_2.a(R.drawable.ico_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp).align(Alignment.CenterVertically),
                    tint = Colors.colorG
                )
            }
        }
    }
}
