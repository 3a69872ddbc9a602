/*
 * Shows a count with minus and plus buttons. The count lives in local remembered state, and each
 * click changes it by one and then reports the new value.
 */
package app.banner2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Typography
import be.evletor.mivb.mobile.R

/**
 * A count between [minQuantity] and [maxQuantity], seeded from [quantity], with minus and plus buttons
 * (IconButtonContent's icons); each step reports the new count.
 */
@Composable
fun QuantityPicker(quantity: Int, maxQuantity: Int, minQuantity: Int, onQuantityUpdate: (Int) -> Unit) {
    // remember has no key, so a later change of quantity from the caller does not reset the shown
    // value. The picker reports to the caller but does not follow it.
    var value by remember { mutableIntStateOf(quantity) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a minimum of 1 and a value of 2, a click sets 1, reports 1 and disables the button.
        // A seed below the minimum starts with minus disabled.
        IconButton(onClick = { value--; onQuantityUpdate(value) }, enabled = value > minQuantity) {
            Icon(painterResource(R.drawable.ico_less_minus), stringResource(R.string.ALT_Substract), Modifier.size(20.dp))
        }
        Text("$value", style = Typography().title)
        // This mirrors the minus button: with a maximum of 5, a click takes 4 to 5, reports 5 and
        // then disables plus.
        IconButton(onClick = { value++; onQuantityUpdate(value) }, enabled = value < maxQuantity) {
            Icon(painterResource(R.drawable.ico_add_plus), stringResource(R.string.ALT_Add), Modifier.size(20.dp))
        }
    }
}
