package app.ui.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.dc_2
import typography.AppTypography

/**
 * Content for [androidx.compose.material3.OutlinedButton].
 *
 * @param leadingIconRes Optional drawable resource for the icon to show before the label
 * @param label Button text
 * @param trailingIconRes Optional drawable resource for the icon to show after the label
 */
@Composable
internal fun RowScope.OutlinedButtonContent(
    @DrawableRes leadingIconRes: Int?,
    label: String,
    @DrawableRes trailingIconRes: Int?,
    iconSize: Float?,
) {
    // The 8dp spacer only comes with an icon, so a bare label has no leading gap.
    if (leadingIconRes != null) {
        // No tint is given, so the Icon default tint applies. A null iconSize is passed as 0f.
        Icon(
            painter = painterResource(leadingIconRes),
            contentDescription = null,
            modifier = dc_2.a(Modifier.size(20.dp), iconSize ?: 0.0f),
        )
        Spacer(modifier = Modifier.width(8.dp))
    }

    Text(
        text = label,
        fontWeight = j4.f0_2.g,
        textAlign = p4.w_2(p4.w_2.e),
        style = AppTypography().body,
    )

    // Spacer first so the gap lies between label and trailing icon.
    if (trailingIconRes != null) {
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(trailingIconRes),
            contentDescription = null,
            modifier = dc_2.a(Modifier.size(20.dp), iconSize ?: 0.0f),
        )
    }
}
