package app.itinerary3

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.banner2.Operator2
import app.stop.ui.ToggleAction
import app.ui.callbacks.CardActions
import be.evletor.mivb.mobile.line.domain.TransportMode
import com.google.android.gms.internal.mlkit_vision_barcode.je_2
import com.google.android.gms.internal.mlkit_vision_barcode.md_2

/**
 * Every mode here takes its own checked and enabled flags, and no entry passes an icon.
 */
@Composable
fun FlowRowScope.ModesFlowRow(
    metroChecked: Boolean,
    metroEnabled: Boolean,
    onChange: CardActions,
    tramChecked: Boolean,
    tramEnabled: Boolean,
    busChecked: Boolean,
    busEnabled: Boolean,
    trainChecked: Boolean,
    trainEnabled: Boolean,
) {
    // Each entry's ToggleAction receives that mode's checked value; since all flags are Booleans,
    // a mismatched pair still compiles.
    je_2.a(
        operator = Operator2(
            name = stringResource(md_2.d(TransportMode.METRO)),
        ),
        checked = metroChecked,
        enabled = metroEnabled,
        action = ToggleAction(onChange, metroChecked),
    )

    je_2.a(
        operator = Operator2(
            name = stringResource(md_2.d(TransportMode.TRAM)),
        ),
        checked = tramChecked,
        enabled = tramEnabled,
        action = ToggleAction(onChange, tramChecked),
    )

    je_2.a(
        operator = Operator2(
            name = stringResource(md_2.d(TransportMode.BUS)),
        ),
        checked = busChecked,
        enabled = busEnabled,
        action = ToggleAction(onChange, busChecked),
    )

    je_2.a(
        operator = Operator2(
            name = stringResource(md_2.d(TransportMode.TRAIN)),
        ),
        checked = trainChecked,
        enabled = trainEnabled,
        action = ToggleAction(onChange, trainChecked),
    )
}
