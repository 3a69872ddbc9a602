/*
 * Draws the app's banner. BannerData names the kind and two string resources, and Banner turns
 * them into an icon beside two stacked texts. One flag taken from the kind picks the icon and
 * every kind-specific colour.
 */
package app.banner2

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Typography
import be.evletor.mivb.mobile.core.ui.BannerType
import theme.AppColors

/** What a banner shows: its kind, title and text (string resources). */
data class BannerData(val type: BannerType, @StringRes val title: Int, @StringRes val description: Int)

/**
 * The app's banner: the kind's icon beside the title (bold) and the text, on the kind's background.
 * (Java callers know it by its JVM name BannerContent.)
 */
@JvmName("BannerContent")
@Composable
fun Banner(modifier: Modifier = Modifier, bannerData: BannerData) {
    /**
     * Any kind other than INFO gets the warning icon, background and title colour, so a new
     * BannerType is drawn as a warning unless it is handled here.
     */
    val info = bannerData.type == BannerType.INFO
    /**
     * The caller's modifier comes first, so its settings apply before the full width, the
     * background and the padding. Because the padding comes after the background, the 16 dp falls
     * inside the coloured area.
     */
    Row(
        modifier.fillMaxWidth()
            .background(if (info) AppColors.infoBackground else AppColors.WarningBackground, RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With no content description the icon is decorative, and the title and text carry the
        // meaning.
        Icon(
            if (info) Icons.Filled.Info else Icons.Filled.Warning, contentDescription = null,
            tint = if (info) AppColors.infoIcon else AppColors.warningIcon,
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only the title takes the kind's colour. The description below uses the primary text
            // colour for both kinds.
            Text(stringResource(bannerData.title), color = if (info) AppColors.infoContent else AppColors.warningContent, fontWeight = FontWeight.Bold, style = Typography().body)
            Text(stringResource(bannerData.description), color = AppColors.textPrimary, style = Typography().body)
        }
    }
}
