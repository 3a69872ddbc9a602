/*
 * Draws a status chip: a rounded, tinted pill that holds an icon followed by a label. Separate
 * when expressions map the ChipType to a background fill, an icon drawable and a content color.
 * The icon and the text use the same content color. None of these when expressions has an else
 * branch, so adding a case to ChipType stops this file from compiling until every mapping covers
 * the new case.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ChipType

@Composable
fun chip(
    text: String,
    type: ChipType,
) {
    // Only the pill's fill uses the Background colors. The icon and the label use the matching
    // Content colors further down.
    val fill =
        when (type) {
            ChipType.Success -> Colors.successBackground
            ChipType.Info -> Colors.infoBackground
            ChipType.Warning -> Colors.warningBackground
            ChipType.Neutral -> Colors.neutralBackground
            ChipType.Error -> Colors.errorBackground
        }
    // The background is applied before the padding, so the fill also covers the 12dp by 8dp inset.
    // RoundedCornerShape(45) rounds each corner by 45 percent of the shorter side, so a 32dp-tall
    // chip gets corners of 14.4dp.
    Row(
        modifier =
            Modifier
                .background(color = fill, shape = RoundedCornerShape(45))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val iconRes =
            when (type) {
                ChipType.Success -> R.drawable.ico_check
                ChipType.Info -> R.drawable.ico_info_filled
                ChipType.Warning -> R.drawable.ico_warning_filled
                ChipType.Neutral -> R.drawable.ico_question_filled
                ChipType.Error -> R.drawable.ico_cross_filled
            }
        // With a null contentDescription, only the label is exposed to accessibility. This tint
        // mapping repeats the Text color mapping below, so the two must be changed together to
        // stay matched.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint =
                when (type) {
                    ChipType.Success -> Colors.successContent
                    ChipType.Info -> Colors.infoContent
                    ChipType.Warning -> Colors.warningContent
                    ChipType.Neutral -> Colors.neutralContent
                    ChipType.Error -> Colors.errorContent
                },
        )

        // The explicit fontWeight overrides any weight set in textLabel, so the label is always
        // drawn at Medium.
        Text(
            text = text,
            color =
                when (type) {
                    ChipType.Success -> Colors.successContent
                    ChipType.Info -> Colors.infoContent
                    ChipType.Warning -> Colors.warningContent
                    ChipType.Neutral -> Colors.neutralContent
                    ChipType.Error -> Colors.errorContent
                },
            fontWeight = FontWeight.Medium,
            style = Typography().textLabel,
        )
    }
}
