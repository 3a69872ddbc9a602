/*
 * Draws the full-screen wallet error state as a centred column with an illustration, a bold title,
 * a secondary subtitle and a full-width medium button. The button's click is handled by
 * OpenLinkAction. All text comes from string resources, so it follows the app's locale resources.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.Size
import app.theme.Typography
import be.evletor.mivb.mobile.setting.presentation.OpenLinkAction
import androidx.compose.foundation.Image
import androidx.compose.ui.res.stringResource
import be.evletor.mivb.mobile.core.designsystem.component.ActionButton
import theme.AppColors as Colors

@Composable
internal fun walletErrorContent() {
    // The context is read from composition so it can be handed to OpenLinkAction, and it also keys
    // the remembered click handler below.
    val context = LocalContext.current
    val typography = Typography()

    // Wide vertical padding pushes the content away from the screen edges, while fillMaxSize lets
    // CenterHorizontally centre each child across the whole width.
    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 80.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description makes accessibility services skip the illustration as
        // decorative.
        Image(
            painterResource(id = R.drawable.illu_error),
            null,
            Modifier.size(240.dp)
        )
        // Spacers set the vertical rhythm: 32 dp after the image, 8 dp between title and subtitle,
        // 16 dp before the button.
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.Wal_MobileTickets_Error_Title),
            color = Colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = typography.displayMd
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.Wal_MobileTickets_Error_Subtitle),
            color = Colors.textSecondary,
            textAlign = TextAlign.Center,
            style = typography.textMd
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The handler is remembered with context as its key, so a new OpenLinkAction is created
        // only when the context changes; the external-link icon marks the button as opening a
        // link.
        ActionButton(
            Modifier.fillMaxWidth(),
            stringResource(R.string.Wal_Wallet_Invalid_URL_Label),
            icon = R.drawable.ico_external_link,
            size = Size.MEDIUM,
            onClick = remember(context) { OpenLinkAction(context, 2) }
        )
    }
}
