/*
 * Draws one chip per transport operator inside a FlowRow. Each chip shows the operator's name and
 * logo and is checked from the matching FilterState flag. When tapped, it sends OnOperatorCheck
 * for its operator to the view model. The view model flips that flag in its state flow, and the
 * new FilterState recomposes these chips with the new checked values.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.banner2.Operator
import app.itinerary3.OperatorChip
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.OperatorDefinition
import state.FilterState

/**
 * Chips appear in the order written here: STIB, De Lijn, TEC, SNCB, Villo, Cambio, Collecto.
 * FlowRow wraps them onto new lines when the width runs out.
 */
@Composable
fun FlowRowScope.OperatorFilters(filterState: FilterState, viewModel: MapFilterViewModel) {
    val stib = Operator(
        name = stringResource(R.string.Gen_STIB),
        logo = painterResource(R.drawable.logo_stib_disabled),
    )
    // Only the STIB entry is shown disabled; the others keep the default enabled state
    OperatorChip(
        operator = stib,
        checked = filterState.stib,
        enabled = false,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.STIB_MIVB)) } }

    )
    // Each row checks its own operator. A copied block that keeps the previous operator makes two
    // rows fire the same action.
    val deLijn = Operator(
        name = stringResource(R.string.Gen_DeLijn),
        logo = painterResource(R.drawable.logo_de_lijn),
    )
    // remember(viewModel) keeps the same lambda across recompositions, so OperatorChip does not
    // get a new action each time. The lambda is rebuilt only when viewModel changes.
    OperatorChip(
        operator = deLijn,
        checked = filterState.deLijn,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.DE_LIJN)) } }
    )

    val tec = Operator(
        name = stringResource(R.string.Gen_TEC),
        logo = painterResource(R.drawable.logo_tec),
    )
    OperatorChip(
        operator = tec,
        checked = filterState.tec,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.TEC)) } }
    )

    val sncb = Operator(
        name = stringResource(R.string.Gen_SNCB),
        logo = painterResource(R.drawable.logo_sncb),
    )
    OperatorChip(
        operator = sncb,
        checked = filterState.sncb,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.SNCB)) } }
    )

    val villo = Operator(
        name = stringResource(R.string.Gen_Villo),
        logo = painterResource(R.drawable.villo),
    )
    OperatorChip(
        operator = villo,
        checked = filterState.villo,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.VILLO)) } }
    )

    val cambio = Operator(
        name = stringResource(R.string.Gen_Cambio),
        logo = painterResource(R.drawable.cambio),
    )
    OperatorChip(
        operator = cambio,
        checked = filterState.cambio,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.CAMBIO)) } }
    )

    val collecto = Operator(
        name = stringResource(R.string.Gen_Collecto),
        logo = painterResource(R.drawable.collecto),
    )
    // Every chip follows the same name, logo, flag and action pattern. A new operator needs all
    // four, plus a FilterState field and a branch in the view model's toggle.
    OperatorChip(
        operator = collecto,
        checked = filterState.collecto,
        action = remember(viewModel) { { viewModel.onEvent(MapFilterAction.OnOperatorCheck(OperatorDefinition.COLLECTO)) } }
    )
}
