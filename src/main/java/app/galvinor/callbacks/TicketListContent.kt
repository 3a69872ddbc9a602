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
import androidx.compose.ui.text.TextStyle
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
internal fun ColumnScope.TicketListContent(tickets: List<Ticket>, navController: NavController) =
    // With no tickets the subtitle follows the title with no gap.
    TicketSection(R.string.Wal_MobileTickets_ActiveTickets_Title, R.string.Wal_MobileTickets_ActiveTickets_Subtitle, AppTypography().title, tickets, false) {
        TicketCard(it, navController)
    }

/**
 * A ticket section of the wallet: a 24 gap, the centred title (always shown), then one row a ticket with a 16 gap
 * after each, or the subtitle and a 16 gap when there are none. A 16 gap follows the title when there are tickets,
 * or always when [gapUnderTitle].
 */
@Composable
internal fun ColumnScope.TicketSection(title: Int, subtitle: Int, titleStyle: TextStyle, tickets: List<Ticket>, gapUnderTitle: Boolean, row: @Composable (Ticket) -> Unit) {
    val padding = 16.dp
    Spacer(Modifier.height(24.dp))
    Text(
        stringResource(title),
        Modifier.padding(horizontal = padding).fillMaxWidth(),
        color = AppColors.textPrimary,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = titleStyle
    )
    if (gapUnderTitle || tickets.isNotEmpty()) Spacer(Modifier.height(padding))
    if (tickets.isEmpty()) {
        Text(
            stringResource(subtitle),
            Modifier.padding(horizontal = padding).fillMaxWidth(),
            color = AppColors.textSecondary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = AppTypography().body
        )
        Spacer(Modifier.height(padding))
    } else {
        for (ticket in tickets) {
            row(ticket)
            Spacer(Modifier.height(padding))
        }
    }
}
