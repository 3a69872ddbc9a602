package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.banner2.Operator2
import be.evletor.mivb.mobile.R
import c4.b_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.je_2
import mapfilter.ToggleOperatorAction
import state.FilterState

/**
 * Draws one toggle per operator, in the order STIB, De Lijn, TEC, SNCB, Villo, Cambio, Collecto.
 * Each checked flag is read from filterState.
 */
@Composable
fun FlowRowScope.OperatorFilters(filterState: FilterState, viewModel: MapFilterViewModel) {
    // remember(viewModel) keeps each action object across recompositions, so a state change does
    // not hand the toggle a new callback. It is rebuilt only when the view model changes.
    val operator1 = Operator2(
        name = i2_2.b(R.string.Gen_STIB),
        logo = b_2.a(R.drawable.logo_stib_disabled, 0),
    )
    // Only the STIB entry is shown disabled; the others keep the default enabled state
    je_2.a(
        operator = operator1,
        isChecked = filterState.stib,
        isEnabled = false,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 3) }

    )
    // Each row passes its own number to ToggleOperatorAction. A copied block that keeps the
    // previous number makes two rows fire the same action.
    val operator2 = Operator2(
        name = i2_2.b(R.string.Gen_DeLijn),
        logo = b_2.a(R.drawable.logo_de_lijn, 0),
    )
    je_2.a(
        operator = operator2,
        isChecked = filterState.deLijn,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 4) }
    )

    val operator3 = Operator2(
        name = i2_2.b(R.string.Gen_TEC),
        logo = b_2.a(R.drawable.logo_tec, 0),
    )
    je_2.a(
        operator = operator3,
        isChecked = filterState.tec,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 5) }
    )

    val operator4 = Operator2(
        name = i2_2.b(R.string.Gen_SNCB),
        logo = b_2.a(R.drawable.logo_sncb, 0),
    )
    je_2.a(
        operator = operator4,
        isChecked = filterState.sncb,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 6) }
    )

    val operator5 = Operator2(
        name = i2_2.b(R.string.Gen_Villo),
        logo = b_2.a(R.drawable.villo, 0),
    )
    je_2.a(
        operator = operator5,
        isChecked = filterState.villo,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 7) }
    )

    val operator6 = Operator2(
        name = i2_2.b(R.string.Gen_Cambio),
        logo = b_2.a(R.drawable.cambio, 0),
    )
    je_2.a(
        operator = operator6,
        isChecked = filterState.cambio,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 8) }
    )

    val operator7 = Operator2(
        name = i2_2.b(R.string.Gen_Collecto),
        logo = b_2.a(R.drawable.collecto, 0),
    )
    je_2.a(
        operator = operator7,
        isChecked = filterState.collecto,
        onAction = remember(viewModel) { ToggleOperatorAction(viewModel, 9) }
    )
}
