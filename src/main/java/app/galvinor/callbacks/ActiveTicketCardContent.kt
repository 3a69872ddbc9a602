/*
 * Builds an active ticket's card from the Ticket alone: its type decides whether trip and
 * traveller counts appear and which zone label shows, its operator picks the logo, and its
 * remaining time feeds both the minutes text and the progress bar. The last row is a button that
 * opens the ticket's detail through the given NavController, and context is used only to read the
 * travellers plural.
 */
package app.galvinor.callbacks

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import be.evletor.mivb.mobile.galvinor.ui.operatorIcon
import theme.AppColors
import theme.AppTypography

/**
 * Content of an active ticket's card: name (with the remaining trips of a 10-trip ticket), zone,
 * operator logo, the time left with the traveller count, the validity bar, and the way to the
 * ticket's detail.
 */
@Composable
internal fun ColumnScope.TicketCardContent(ticket: Ticket, context: Context, navController: NavController) {
    // One 16 dp value serves as the outer padding, the badge's corner radius, the gap above the
    // button and the button box's padding, so changing it moves all of them.
    val padding = 16.dp
    val ticketType = ticket.type
    // Only the two ten-trip types count as ten-trip; every other type shows no trip count and no
    // traveller badge.
    val tenTrips = ticketType in listOf(GalvinorType.GALVINOR_XL_10, GalvinorType.GALVINOR_REGULAR_10)
    Row(Modifier.padding(padding)) {
        Column(Modifier.weight(1f)) {
            // remainingTrip is both the plural quantity and the format argument; with 3 trips
            // left, the plural text is wrapped in brackets and appended straight after the name.
            val remainingRide = if (tenTrips) {
                "(" + pluralStringResource(R.plurals.Wal_MobileTickets_Ticket_RemainingTrip, ticket.remainingTrip, ticket.remainingTrip) + ")"
            } else ""
            Text(ticket.name + remainingRide, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = AppTypography().title)
            Text(
                stringResource(
                    if (ticketType in listOf(GalvinorType.GALVINOR_XL, GalvinorType.GALVINOR_XL_10)) R.string.Gen_Extended_Zone
                    else R.string.Gen_Standard_Zone
                ),
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().caption
            )
        }
        val operator = ticket.operator
        // Without an operator the default ico_stib logo is shown; the image has no content
        // description.
        Image(painterResource(if (operator != null) operatorIcon(operator) else R.drawable.ico_stib), null, Modifier.size(38.dp))
    }
    Spacer(Modifier.height(64.dp))
    Row(Modifier.padding(horizontal = padding), verticalAlignment = Alignment.CenterVertically) {
        // remainingTime fills the format argument of the minutes string, and it is the same value
        // the progress bar divides.
        Text(
            stringResource(R.string.wal_ticket_valid_for_minutes, ticket.remainingTime),
            Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTypography().title
        )
        if (tenTrips) {
            val size = ticket.travelers.size
            // The traveller count is both the plural quantity and, as a string, the format
            // argument; the badge's semantics read this full phrase instead of the bare digit.
            val travellers = context.resources.getQuantityString(R.plurals.ALT_ActiveTraveller, size, size.toString())
            Row(
                Modifier.semantics { contentDescription = travellers }
                    .border(BorderStroke(1.dp, AppColors.highlight), RoundedCornerShape(padding))
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null description marks the icon as decorative.
                Icon(painterResource(R.drawable.ico_user_fill), null, Modifier.size(12.dp), tint = AppColors.highlight)
                Spacer(Modifier.width(4.dp))
                Text(size.toString(), color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = AppTypography().caption)
            }
        }
    }
    Spacer(Modifier.height(4.dp))
    // The share of the trip duration still left (60 minutes when the ticket names none).
    val progress = (ticket.remainingTime.toFloat() / (ticket.tripDuration ?: 60)).coerceIn(0f, 1f)
    // With 45 minutes left of a 90-minute duration the bar is half full, while 90 minutes left
    // with no duration gives 1.5, which is clamped to a full bar; drawStopIndicator is empty, so
    // no end marker is drawn.
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier.fillMaxWidth().height(12.dp).padding(horizontal = padding).clip(RoundedCornerShape(200.dp)),
        color = AppColors.progressIndicator,
        trackColor = AppColors.progressTrack,
        drawStopIndicator = {}
    )
    Spacer(Modifier.height(padding))
    // The highlight-coloured strip is at least 76 dp tall and holds the button at its start.
    Surface(Modifier.fillMaxWidth().heightIn(min = 76.dp), color = AppColors.highlight) {
        Box(Modifier.padding(padding), contentAlignment = Alignment.CenterStart) {
            // The ticket's detail by serial number and operator.
            PrimaryButton(text = stringResource(R.string.Gen_TicketDetail), buttonType = ButtonType.SECONDARY) {
                // With no operator, a literal default name is sent in place of operator.name.
                navController.navigate(GalvinorWalletToTicketDetailArgs(ticket.serialNumber, ticket.operator?.name ?: "STIB"))
            }
        }
    }
}
