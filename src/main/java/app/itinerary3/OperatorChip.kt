package app.itinerary3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.banner2.Operator
import app.banner2.OperatorSemantics

/**
 * A checkable chip naming an operator or a mode, with its logo when it has one. Read out as one
 * checkbox (OperatorSemantics): the name, then whether it is on; a chip that can't be toggled is
 * also marked disabled.
 */
@Composable
fun OperatorChip(operator: Operator, checked: Boolean, enabled: Boolean = true, action: () -> Unit) {
    val context = LocalContext.current
    FilterChip(
        selected = checked,
        onClick = action,
        label = { Text(operator.name) },
        modifier = Modifier.clearAndSetSemantics(OperatorSemantics(enabled, operator, checked, context)),
        enabled = enabled,
        leadingIcon = operator.logo?.let { logo -> { Image(logo, contentDescription = null, modifier = Modifier.size(18.dp)) } },
    )
}
