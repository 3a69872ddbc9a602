package app.galvinor.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.TicketCard
import theme.AppColors
import theme.AppTypography

/**
 * Card content listing the active tickets.
 *
 * @param tickets List of user's tickets
 * @param navController Controller used for navigations during the card display
 */
@Composable
internal fun ColumnScope.TicketListContent(tickets: List<Ticket>, navController: NavController) {
    val padding = 16.dp
    // A 24 gap goes above the title, which is always shown, even when there are no tickets.
    Spacer(Modifier.height(24.dp))
    Text(
        stringResource(R.string.Wal_MobileTickets_ActiveTickets_Title),
        Modifier.padding(horizontal = padding).fillMaxWidth(),
        color = AppColors.textHeading,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = AppTypography().title
    )
    if (tickets.isEmpty()) {
        // With no tickets, a subtitle and a 16 gap take the place of the cards.
        Text(
            stringResource(R.string.Wal_MobileTickets_ActiveTickets_Subtitle),
            Modifier.padding(horizontal = padding).fillMaxWidth(),
            color = AppColors.textSecondary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = AppTypography().body
        )
        Spacer(Modifier.height(padding))
    } else {
        // A 16 gap before the first card and after every card.
        Spacer(Modifier.height(padding))
        for (ticket in tickets) {
            TicketCard(ticket, navController)
            Spacer(Modifier.height(padding))
        }
    }
}
