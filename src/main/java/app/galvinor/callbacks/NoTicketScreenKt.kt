/*
 * Lays out the empty wallet as a centred column with fixed spacers (32, 8 and 16 dp) between the
 * picture, the two texts and the button, whose enabled state comes from the caller. The button's
 * click first sends the buy event through onEvent and then, if a NavController was passed in,
 * follows the wallet-to-purchase navigation action.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import theme.AppColors
import theme.AppTypography

/** Empty wallet state: illustration, title, subtitle and a button to buy tickets. */
@Composable
fun NoTicketScreen(controller: NavController?, enabled: Boolean, onEvent: (WalletEvent) -> Unit) {
    // Padding comes before fillMaxSize, so the children sit inside the 32 dp side insets and the
    // 80 dp top and bottom insets.
    Column(
        Modifier.padding(horizontal = 32.dp, vertical = 80.dp).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null, so accessibility services skip the 240 dp picture and
        // read only the title, subtitle and button.
        Image(painterResource(R.drawable.digital_ticket), null, Modifier.size(240.dp))
        Spacer(Modifier.height(32.dp))
        Text(
            stringResource(R.string.Wal_MobileTickets_NoTicket_Title),
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTypography().displayMd
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.Wal_MobileTickets_NoTicket_Subtitle),
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography().textMd
        )
        Spacer(Modifier.height(16.dp))
        // The buy click is reported to the wallet, then the purchase screen opens.
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.galvinor_wallet_buy_tickets_button), enabled = enabled) {
            onEvent(WalletEvent.BuyTicket)
            // With a null controller the event is still sent, but no navigation takes place.
            controller?.navigate(R.id.action_galvinorWalletFragment_to_galvinorPurchaseFragment)
        }
    }
}
