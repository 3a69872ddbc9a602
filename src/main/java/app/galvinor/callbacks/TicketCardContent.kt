package app.galvinor.callbacks

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import theme.AppColors
import theme.AppTypography

/**
 * Card body for one ticket. It shows the name and the zone label, then operator logos, and for
 * some types a remaining-trip count with a segment bar. An actions surface comes last: the
 * use-before date and the activate button ([expanded] enables it, [onDetailsClick] runs on it).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.TicketCardContent(
    ticket: Ticket,
    context: Context,
    expanded: Boolean,
    onDetailsClick: () -> Unit
) {
    val padding = 16.dp
    val type: GalvinorType? = ticket.type
    // A null type maps to -1, which matches no case.
    val case = if (type == null) -1 else GalvinorTypeMappings.`$SwitchMap$be$stib$mivb$mobile$galvinor$models$GalvinorType`[type.ordinal]
    Spacer(Modifier.height(padding))
    // A null name renders as empty text, so the elements below keep their place.
    Text(
        ticket.name ?: "",
        Modifier.padding(horizontal = padding),
        color = AppColors.ticketText,
        fontWeight = FontWeight.Bold,
        style = AppTypography().headline
    )
    // Switch-map cases 1 and 2 use the extended zone label.
    Text(
        stringResource(if (case != 1 && case != 2) R.string.Gen_Standard_Zone else R.string.Gen_Extended_Zone),
        Modifier.padding(horizontal = padding),
        color = AppColors.ticketText,
        fontWeight = FontWeight.Medium,
        style = AppTypography().body
    )
    // Cases 2 and 3 also show the remaining trips; the logos-only layout leaves 76 above the logos.
    val withTrips = case == 2 || case == 3
    Spacer(Modifier.height(if (withTrips) 32.dp else 76.dp))
    Row(Modifier.padding(horizontal = padding)) {
        for (logo in listOf(R.drawable.icon_company_stib, R.drawable.icon_company_sncb, R.drawable.icon_company_lijn, R.drawable.icon_company_tec)) {
            Image(painterResource(logo), null, Modifier.size(24.dp).padding(end = 3.dp))
        }
    }
    Spacer(Modifier.height(padding))
    if (withTrips) {
        val remainingTrip = ticket.remainingTrip
        Text(
            pluralStringResource(R.plurals.Wal_MobileTickets_Ticket_RemainingTrip, remainingTrip, remainingTrip),
            Modifier.padding(horizontal = padding),
            color = AppColors.ticketText,
            fontWeight = FontWeight.Bold,
            style = AppTypography().headline
        )
        Spacer(Modifier.height(4.dp))
        // Always ten equal segments, filled while the index is below remainingTrip.
        Row(Modifier.padding(horizontal = padding)) {
            for (index in 0 until 10) {
                Box(
                    Modifier.padding(start = if (index == 0) 0.dp else 4.dp).height(8.dp).weight(1f)
                        .background(if (index < remainingTrip) AppColors.tripRemaining else AppColors.tripUsed, RoundedCornerShape(200.dp))
                )
            }
        }
        Spacer(Modifier.height(padding))
    }
    Surface(Modifier.fillMaxWidth().heightIn(min = 76.dp), color = Color.White) {
        FlowRow(Modifier.padding(padding), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
            TicketItemContent(ticket, context, expanded, onDetailsClick)
        }
    }
}
