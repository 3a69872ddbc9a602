package app.itinerary3

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.banner2.Operator2
import app.stop.ui.ToggleAction
import app.ui.callbacks.CardActions
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.je_2

/**
 * All flags are plain Booleans, so swapping two arguments still compiles; entries appear in call
 * order.
 */
@Composable
fun FlowRowScope.OperatorsFlowRow(
    deLijnChecked: Boolean,
    deLijnEnabled: Boolean,
    onChange: CardActions,
    tecChecked: Boolean,
    tecEnabled: Boolean,
    sncbChecked: Boolean,
    sncbEnabled: Boolean,
) {

    // The first operator is always passed as checked and disabled with an empty action, so it
    // offers no toggle.
    je_2.a(
        operator = Operator2(
            name = stringResource(R.string.Gen_STIB),
            icon = painterResource(R.drawable.logo_stib_disabled),
        ),
        checked = true,
        enabled = false,
        action = {},
    )

    // Each ToggleAction gets the shared onChange and that operator's own checked value; keep these
    // pairs matched when adding an operator.
    je_2.a(
        operator = Operator2(
            name = stringResource(R.string.Gen_DeLijn),
            icon = painterResource(R.drawable.logo_de_lijn),
        ),
        checked = deLijnChecked,
        enabled = deLijnEnabled,
        action = ToggleAction(onChange, deLijnChecked),
    )

    je_2.a(
        operator = Operator2(
            name = stringResource(R.string.Gen_TEC),
            icon = painterResource(R.drawable.logo_tec),
        ),
        checked = tecChecked,
        enabled = tecEnabled,
        action = ToggleAction(onChange, tecChecked),
    )

    je_2.a(
        operator = Operator2(
            name = stringResource(R.string.Gen_SNCB),
            icon = painterResource(R.drawable.logo_sncb),
        ),
        checked = sncbChecked,
        enabled = sncbEnabled,
        action = ToggleAction(onChange, sncbChecked),
    )
}
