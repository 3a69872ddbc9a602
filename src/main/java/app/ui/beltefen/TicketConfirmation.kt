/*
 * Compose content for confirming use of a ticket. It stacks a bold, centred title, an explanatory
 * text, an agree button and a cancel button in a padded, centred column. Agreeing sends a
 * TicketUse event with the ticket, the current context and the user's token, but does not dismiss
 * anything itself. Cancelling only calls onDismissRequest, so closing the surface after either
 * choice is left to the caller.
 */
package app.ui.beltefen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.STIButton
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen

@Composable
fun ShowTicketConfirmation(
    beltefen: Beltefen,
    onEvent: (BeltefenCommonEvent) -> Unit,
    onDismissRequest: () -> Unit
) {

    // The UserViewModel is scoped to the hosting activity, so it is shared with other screens in
    // that activity. The cast throws if the current context is not itself a ComponentActivity.
    val vm: UserViewModel =
        hiltViewModel(LocalContext.current as ComponentActivity)
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            stringResource(R.string.Pop_BELTEFEN_Ticket_Confirmation_Title),
            style = Typography().displaySm,
            color = Colors.titleText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.Pop_BELTEFEN_Ticket_Confirmation_Text),
            style = Typography().textMd,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The token is read when the button is clicked, not during composition. A null token is
        // sent as an empty string.
        STIButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Pop_BELTEFEN_Ticket_Confirmation_Button_Agreed),
            onClick = {
                onEvent(BeltefenCommonEvent.TicketUse(beltefen, context, vm.userToken.value ?: ""))
            })
        Spacer(modifier = Modifier.height(16.dp))
        // The cancel button uses the SECONDARY type and does nothing beyond calling
        // onDismissRequest, so no event reaches onEvent.
        STIButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.Pop_BELTEFEN_Ticket_Confirmation_Button_Cancel),
            type = ButtonType.SECONDARY,
            onClick = { onDismissRequest() })
        Spacer(modifier = Modifier.height(16.dp))
    }
}
