/*
 * Shows the screen for a wallet that is already linked to another account: a scrollable,
 * horizontally centred column with an image, a bold title, the given email under a connection
 * message, a second message and two full-width buttons. Nothing is kept between compositions apart
 * from the scroll position. The sign-out button only reports events through the two callbacks the
 * caller supplies. The FAQ button hands its click to an OpenLinkAction built from the current
 * Android context.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.setting.presentation.OpenLinkAction
import be.evletor.mivb.mobile.core.designsystem.component.Button
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import theme.AppColors
import theme.AppTypography

/**
 * A stateless holder for the composable. Each call redraws everything from its arguments.
 */
object AlreadyLinkedScreen {

    /**
     * The email is shown as given, so an empty string leaves a blank line under the connection
     * message.
     */
    @Composable
    fun showAlreadyLinked(
        controller: NavController?,
        email: String,
        onWalletEvent: (WalletEvent) -> Unit,
        onUserEvent: (UserEvent) -> Unit,
    ) {
        // The context is read here, during composition, because the FAQ click runs later, outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // The same 32 dp sets the side padding and the gap between the image and the title.
        val padding = 32.dp
        // The padding comes before verticalScroll, so it stays fixed around the scrolling area.
        // Content taller than the screen scrolls, and the 80 dp top gap stays in place.
        Column(
            modifier = Modifier
                .padding(start = padding, top = 80.dp, end = padding)
                .verticalScroll(rememberScrollState(), true)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // A null content description makes accessibility services skip the image as
            // decorative.
            Image(
                painter = painterResource(R.drawable.alreadylinked),
                contentDescription = null,
                modifier = Modifier.size(240.dp),
            )
            Spacer(modifier = Modifier.height(padding))
            Text(
                text = stringResource(R.string.Wal_MobileTickets_AlreadyLinked_Title),
                color = AppColors.titleColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = AppTypography().headline,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // System.lineSeparator() puts the email on its own line below the translated
            // connection text.
            Text(
                text = stringResource(R.string.Wal_Wallet_AlreadyLinked_Text_ConnectTo) +
                    System.lineSeparator() +
                    email,
                color = AppColors.bodyColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = AppTypography().body,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.Wal_Wallet_AlreadyLinked_Text_ToAccess),
                color = AppColors.bodyColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = AppTypography().body,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The sign-out click: the wallet's Logout event, then the user's.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.Gen_SignOut),
                size = Size.MEDIUM,
                onClick = { onWalletEvent(WalletEvent.Logout); onUserEvent(UserEvent.Logout) },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The secondary button shows an external-link icon. OpenLinkAction is passed directly
            // as the click handler, so its type must be usable where a click callback is expected.
            Button(
                modifier = Modifier.fillMaxWidth(),
                buttonType = ButtonType.SECONDARY,
                text = stringResource(R.string.Gen_ReadOurFAQ),
                iconResId = R.drawable.ico_external_link,
                size = Size.MEDIUM,
                onClick = OpenLinkAction(context, 3),
            )
        }
    }
}
