/*
 * Composes one pager page of ticket details. It shows the QR code of the traveler at index page,
 * then a 24 dp gap, then a details section chosen by the ticket's operator. The code bitmap is
 * built only when both the traveler's qrCode and the ticket's operator are non-null. When there is
 * no operator, no details section is drawn.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.TicketProductDetails
import be.evletor.mivb.mobile.galvinor.ui.TicketSummaryDetails
import be.evletor.mivb.mobile.galvinor.ui.ValidityDetails
import be.evletor.mivb.mobile.galvinor.ui.WalletDetails
import be.evletor.mivb.mobile.galvinor.ui.rememberCodeBitmap

class TicketDetailsPage(val ticket: Ticket, val walletLabel: String, val detailsLabel: String, val pagerState: PagerState) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val operator = ticket.operator
            // page indexes ticket.travelers directly, so the pager must not offer more pages than
            // there are travelers, or this throws IndexOutOfBoundsException.
            val ticketNumber = ticket.travelers[page]
            // The nested lets give null when either the QR text or the operator is missing, and in
            // that case no Image is composed.
            val barcode = ticketNumber.qrCode?.let { operator?.let { it1 -> rememberCodeBitmap(it, it1, 150.dp) } }
            barcode?.let {
                Image(it, stringResource(R.string.ALT_QRCode), Modifier.fillMaxWidth().aspectRatio(1f))
            }
            Spacer(Modifier.height(24.dp))
            // A null operator draws nothing below the spacer. Otherwise the ordinal lookup picks a
            // section, and any number outside 1 to 4 throws NoWhenBranchMatchedException.
            when (operator) {
                null -> {}
                // Branch numbers come from the operator's when-mapping table
                else -> when (OoperatorSwitchMapping.WhenMappings[operator.ordinal]) {
                    // Only the wallet branch receives walletLabel. The summary and product
                    // branches use detailsLabel, and the validity branch takes neither label.
                    1 -> WalletDetails(ticket, walletLabel)
                    2 -> ValidityDetails(ticket)
                    // Both summary and product details get the page being composed.
                    3 -> TicketSummaryDetails(ticket, detailsLabel, page)
                    4 -> TicketProductDetails(ticket, detailsLabel, page)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
