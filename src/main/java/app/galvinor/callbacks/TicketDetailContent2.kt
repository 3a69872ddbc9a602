/*
 * Composes the activation part of a ticket detail row inside a FlowRow. It shows a weighted,
 * centered column with a label and the ticket's activation date, followed by a secondary button
 * labelled as ticket detail. The class itself is the FlowRowScope content lambda, and invoke
 * receives the scope as a parameter. The semantics properties and the click action are remembered
 * objects built from the ticket, so they are rebuilt only when their keys change.
 */
package app.galvinor.callbacks

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavController
import app.compose.tools.ActionDispatcher
import app.util.datetime.DateTimeFormats
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

class TicketDetailContent2(
    private val context: Context,
    private val navController: NavController,
    private val ticket: Ticket
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        val semanticsModifier = remember(context, ticket) {
            TicketSemantics(context, ticket, 1)
        }
        Column(
            modifier = with(scope) { Modifier.weight(1f, fill = true) }.semantics(properties = semanticsModifier),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val text = stringResource(R.string.Gen_ValidedThe)
            val typography = app.theme.Typography()
            Text(
                text = text,
                color = app.theme.Colors.colorG,
                fontFamily = j4.f0_2.g,
                style = typography.textMd
            )
            // Activation date, or empty when the ticket has none
            val activationText = ticket.activationDate
                ?.let { DateTimeFormats.formatDateTime(it) }
                .orEmpty()
            val bodyTypography = app.theme.Typography()
            Text(
                text = activationText,
                color = app.theme.Colors.colorG,
                fontFamily = j4.f0_2.g,
                style = bodyTypography.textMd
            )
        }
        val detailLabel = stringResource(R.string.Gen_TicketDetail)
        val type = ButtonType.SECONDARY
        // Keyed on ticket and navController, so the same dispatcher instance is kept across
        // recompositions. It is passed as onClick, so it handles the button's clicks.
        val dispatcher = remember(ticket, navController) {
            ActionDispatcher(14, ticket, navController)
        }
        t1_2.a(
            text = detailLabel,
            buttonType = type,
            onClick = dispatcher
        )
    }
}
