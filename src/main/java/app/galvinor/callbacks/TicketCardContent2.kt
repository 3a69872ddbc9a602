/*
 * Lays out the body of a ticket card as a padded column that accessibility merges into one node.
 * The ticket name comes first, followed by a details block picked by the ticket's operator. The
 * constructor values are forwarded only to the detail composables that take them.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.TicketProductDetails
import be.evletor.mivb.mobile.galvinor.ui.TicketSummaryDetails
import be.evletor.mivb.mobile.galvinor.ui.ValidityDetails
import be.evletor.mivb.mobile.galvinor.ui.WalletDetails
import be.evletor.mivb.mobile.line.domain.Operator
import theme.AppTypography

/**
 * The line label, stop name and zone are not shown here directly. Only some operators' detail
 * blocks receive them.
 */
class TicketCardContent2(
    private val ticket: Ticket,
    private val lineLabel: String,
    private val stopName: String,
    private val zone: Int,
) {

    @Composable
    operator fun invoke(lowerModifier: Modifier) {
        // 32 dp is used for the start, end and bottom padding, while the top uses 52 dp.
        val lineWidth = 32.dp
        val modifier = lowerModifier
            .padding(start = lineWidth, top = 52.dp, end = lineWidth, bottom = lineWidth)
            .semantics(mergeDescendants = true) { }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.o,
        ) {
            Text(
                text = ticket.name.orEmpty(),
                fontWeight = FontWeight.h,
                textAlign = TextAlign.e,
                style = AppTypography().title,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // SNCB receives the line label, TEC and DELIJN receive the stop name and zone, and
            // MIVB receives only the ticket. A null operator leaves only the title and the spacer.
            when (ticket.operator) {
                Operator.SNCB -> WalletDetails(ticket, lineLabel)
                Operator.MIVB -> ValidityDetails(ticket)
                Operator.TEC -> TicketProductDetails(ticket, stopName, zone)
                Operator.DELIJN -> TicketSummaryDetails(ticket, stopName, zone)
                null -> Unit
            }
        }
    }
}
