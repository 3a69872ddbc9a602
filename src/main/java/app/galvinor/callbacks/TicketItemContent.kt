/*
 * Renders one ticket's expiry details and its activate button inside a flow row. A column shows a
 * "use before" caption, an optional warning icon and the formatted expiry date, and the activate
 * button comes after it. The column also gets a content description built from the same ticket
 * fields. Activation is controlled entirely by the caller through isActivationEnabled and
 * onActivateClick.
 */
package app.galvinor.callbacks

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.util.datetime.dateFormat
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

import theme.AppColors
import theme.AppTypography

/**
 * FlowRowScope is experimental, so this opt-in is required to use it as the receiver. The receiver
 * provides the weight and align modifiers the column uses.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.TicketItemContent(
    ticket: Ticket,
    context: Context,
    isActivationEnabled: Boolean,
    onActivateClick: () -> Unit
) {
    // The use-before description (TicketSemantics' use-before case): a warning prefix when the
    // ticket will expire soon.
    val description = remember(ticket, context) {
        // A soon-expiring ticket gets the warning string plus ", " in front; otherwise the prefix
        // is empty. Because of the remember keys, the text is rebuilt only when ticket or context
        // changes.
        val prefix = if (ticket.willExpireSoon) context.getString(R.string.ALT_Warning) + ", " else ""
        prefix + " " + context.getString(R.string.Wal_MobileTickets_Ticket_UseBefore) + " " +
            (ticket.expiryDate?.format(dateFormat) ?: "")
    }
    // weight(1f) gives the column the row's remaining width beside the button, and the 48 dp end
    // padding keeps the text away from the button.
    Column(
        Modifier.weight(1f).align(Alignment.CenterVertically).padding(end = 48.dp)
            .semantics { contentDescription = description }
    ) {
        Text(
            stringResource(R.string.Wal_MobileTickets_Ticket_UseBefore),
            color = AppColors.textSecondary,
            fontWeight = FontWeight.Medium,
            style = AppTypography().caption
        )
        Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null description because the warning is already spoken through the
            // column's description.
            if (ticket.willExpireSoon) {
                Icon(painterResource(R.drawable.ico_exclamation), null, Modifier.size(12.dp), tint = AppColors.warning)
            }
            // A ticket without an expiry date shows an empty date.
            Text(
                ticket.expiryDate?.format(dateFormat) ?: "",
                color = AppColors.textSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().caption
            )
        }
    }
    // Outside the column; it follows isActivationEnabled only.
    PrimaryButton(text = stringResource(R.string.Gen_Activate), enabled = isActivationEnabled, onClick = onActivateClick)
}
