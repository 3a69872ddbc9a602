/*
 * Renders the metro, tram, bus and train chips inside the caller's FlowRow, each with the checked
 * and enabled flags it is given. The chips keep no state of their own. A tap reports the flipped
 * flag as the matching ItineraryOptionsEvent through onChange. The chip only changes once the
 * caller passes the new flag back in.
 */
package app.itinerary3

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.banner2.Operator
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.R

/**
 * The FlowRowScope receiver means this can only be called from inside a FlowRow, which wraps the
 * chips onto new lines when they do not fit.
 */
@Composable
fun FlowRowScope.ModesFlowRow(
    metroChecked: Boolean,
    metroEnabled: Boolean,
    onChange: (ItineraryOptionsEvent) -> Unit,
    tramChecked: Boolean,
    tramEnabled: Boolean,
    busChecked: Boolean,
    busEnabled: Boolean,
    trainChecked: Boolean,
    trainEnabled: Boolean,
) {
    // Each entry's toggle sends the opposite of that mode's checked value; since all flags are Booleans,
    // a mismatched pair still compiles.
    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.mode_metro),
        ),
        checked = metroChecked,
        enabled = metroEnabled,
        action = { onChange(ItineraryOptionsEvent.MetroChanged(!metroChecked)) },
    )

    // Like the other mode chips, this Operator gets only a name and no logo, unlike the operator
    // chips.
    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.mode_tram),
        ),
        checked = tramChecked,
        enabled = tramEnabled,
        action = { onChange(ItineraryOptionsEvent.TramChanged(!tramChecked)) },
    )

    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.mode_bus),
        ),
        checked = busChecked,
        enabled = busEnabled,
        action = { onChange(ItineraryOptionsEvent.BusChanged(!busChecked)) },
    )

    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.mode_train),
        ),
        checked = trainChecked,
        enabled = trainEnabled,
        action = { onChange(ItineraryOptionsEvent.TrainChanged(!trainChecked)) },
    )
}
