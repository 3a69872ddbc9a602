package app.galvinor.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import be.evletor.mivb.mobile.galvinor.ui.TicketActivateButton
import theme.AppTypography

/**
 * Draws the available-tickets section: title, then either the empty-state subtitle or one activate
 * button per ticket, then the buy button.
 */
@Composable
internal fun ColumnScope.TicketListCard(
    tickets: List<Ticket>,
    isEnabled: Boolean,
    isBuyAllowed: Boolean,
    navController: NavController,
    onTicketClick: (WalletEvent) -> Unit
) {
    // An empty list shows the subtitle instead of ticket rows; the buy button follows in both cases. Rows keep list
    // order; the activate buttons follow isEnabled only.
    TicketSection(R.string.Wal_MobileTickets_AvailableTickets_Title, R.string.Wal_MobileTickets_AvailableTickets_Subtitle, AppTypography().headline, tickets, true) { ticket ->
        // The ticket goes to the wallet's handler.
        TicketActivateButton(ticket, isEnabled) { onTicketClick(WalletEvent.ActivateTicketClicked(ticket)) }
    }
    Spacer(Modifier.height(16.dp))
    // Buying needs both flags; it opens the purchase screen.
    PrimaryButton(
        Modifier.fillMaxWidth().padding(horizontal = 40.dp),
        stringResource(R.string.Gen_BuyTicket),
        enabled = isEnabled && isBuyAllowed
    ) { navController.navigate(R.id.action_galvinorWalletFragment_to_galvinorPurchaseFragment) }
    Spacer(Modifier.height(16.dp))
}
