/*
 * Renders the operator chips inside the caller's FlowRow. A fixed first chip (Gen_STIB) is always
 * shown checked and disabled. The Gen_DeLijn, Gen_TEC and Gen_SNCB chips follow the flags the
 * caller passes in. Tapping one of those three sends its negated flag through onChange as the
 * matching ItineraryOptionsEvent, so the caller owns the state.
 */
package app.itinerary3

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.banner2.Operator
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.R

@Composable
fun FlowRowScope.OperatorsFlowRow(
    deLijnChecked: Boolean,
    deLijnEnabled: Boolean,
    onChange: (ItineraryOptionsEvent) -> Unit,
    tecChecked: Boolean,
    tecEnabled: Boolean,
    sncbChecked: Boolean,
    sncbEnabled: Boolean,
) {

    // This chip cannot be turned off: it is always checked, it is disabled, its action is empty
    // and it uses the disabled logo, so it never sends an event.
    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.Gen_STIB),
            logo = painterResource(R.drawable.logo_stib_disabled),
        ),
        checked = true,
        enabled = false,
        action = {},
    )

    // Each toggle sends the opposite of that operator's own checked value through onChange; keep these
    // pairs matched when adding an operator.
    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.Gen_DeLijn),
            logo = painterResource(R.drawable.logo_de_lijn),
        ),
        checked = deLijnChecked,
        enabled = deLijnEnabled,
        action = { onChange(ItineraryOptionsEvent.DelijnChanged(!deLijnChecked)) },
    )

    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.Gen_TEC),
            logo = painterResource(R.drawable.logo_tec),
        ),
        checked = tecChecked,
        enabled = tecEnabled,
        action = { onChange(ItineraryOptionsEvent.TecChanged(!tecChecked)) },
    )

    // The event name here differs from the parameter name, so match it by the R.string.Gen_SNCB
    // label and not by its spelling.
    OperatorChip(
        operator = Operator(
            name = stringResource(R.string.Gen_SNCB),
            logo = painterResource(R.drawable.logo_sncb),
        ),
        checked = sncbChecked,
        enabled = sncbEnabled,
        action = { onChange(ItineraryOptionsEvent.SncbNmbsChanged(!sncbChecked)) },
    )
}
