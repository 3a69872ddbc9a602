package app.ui.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.dc_2
import typography.AppTypography

/**
 * Content for [androidx.compose.material3.Button].
 *
 * @param leadingIconRes Optional drawable resource for the icon to show before the label
 * @param label Button text
 * @param trailingIconRes Optional drawable resource for the icon to show after the label
 * @param contentColor State holding the tint of the icons
 */
@Composable
internal fun RowScope.ButtonContent(
    @DrawableRes leadingIconRes: Int?,
    label: String,
    @DrawableRes trailingIconRes: Int?,
    iconSize: Float?,
    contentColor: State<Color>,
) {
    // The 8dp spacer is only added next to an icon, so a label with no icon has no gap.
    if (leadingIconRes != null) {
        // A null iconSize is passed on as 0f. Reading contentColor.value here recomposes the icon
        // when the colour changes.
        Icon(
            painter = painterResource(leadingIconRes),
            contentDescription = null,
            modifier = dc_2.a(Modifier.size(20.dp), iconSize ?: 0.0f),
            tint = contentColor.value,
        )
        Spacer(modifier = Modifier.width(8.dp))
    }

    Text(
        text = label,
        fontWeight = j4.f0_2.g,
        textAlign = p4.w_2(p4.w_2.e),
        style = AppTypography().body,
    )

    // Spacer before the icon so the gap sits between label and icon.
    if (trailingIconRes != null) {
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(trailingIconRes),
            contentDescription = null,
            modifier = dc_2.a(Modifier.size(20.dp), iconSize ?: 0.0f),
            tint = contentColor.value,
        )
    }
}
