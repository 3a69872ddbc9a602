/*
 * Draws a fixed placeholder for an empty wallet: an example ticket title with a desaturated logo,
 * dashes where values would be, a ten-segment bar and a disabled activate button. It takes no
 * input and keeps no state, so every call draws the same layout. invoke is an extension on
 * ColumnScope, so it only runs inside a Column's content, and its children stack in that column.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType

import com.google.android.gms.internal.mlkit_vision_barcode.cc_2
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

import theme.AppColors
import app.theme.Typography

object WalletEmptyContent {

    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(modifier = Modifier.height(16.dp))
        // The weight(1f) spacer takes all free width, which pushes the logo to the row's end.
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(
                text = i2_2.b(R.string.Wal_BeltefenCards_EmptyScreen_TicketExample),
                color = h3.x_2.f,
                fontWeight = j4.f0_2.h,
                style = Typography().displaySm,
            )
            Spacer(modifier = Modifier.weight(1f))
            cg_2(
                painter = painterResource(id = R.drawable.ico_stib_desaturated),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.height(64.dp))
        // The value line shows a literal dash rather than ticket data.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "-",
            color = h3.x_2.f,
            fontWeight = j4.f0_2.h,
            style = Typography().displaySm,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // weight(1f) on every box splits the row into ten equal slots. Padding sits inside each
        // slot, so only the gaps between segments take space, and the first segment is drawn 4 dp
        // wider than the others.
        Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
            // Ten segments, only the last one is highlighted
            repeat(10) { index ->
                Box(
                    modifier = cc_2.a(
                        Modifier.height(8.dp).padding(start = if (index == 0) 0.dp else 4.dp),
                        RoundedCornerShape(16.dp),
                    ).background(if (index == 9) AppColors.highlight else AppColors.secondary)
                        .weight(1f),
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .background(h3.x_2.f)
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
        ) {
            // Centering this column vertically lines up the label and its dash with the button.
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                Text(
                    text = i2_2.b(R.string.galvinor_wallet_to_use_before_label),
                    color = AppColors.secondary,
                    fontWeight = j4.f0_2.g,
                    style = Typography().displaySm,
                )
                Text(
                    text = "-",
                    color = AppColors.secondary,
                    fontWeight = j4.f0_2.h,
                    style = Typography().displaySm,
                )
            }

            // This spacer pushes the button to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // enabled = false together with an empty onClick makes the button visible but never
            // actionable.
            t1_2(
                modifier = Modifier,
                text = i2_2.b(R.string.galvinor_wallet_activate_button),
                buttonType = ButtonType.NEUTRAL,
                enabled = false,
                onClick = {},
            )
        }
    }
}
