package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel
import app.galvinor.callbacks.ActivateTicketContent
import be.evletor.mivb.mobile.line.domain.Operator

/**
 * Declared on ColumnScope, so it can only be placed inside a column layout. The ticket count and the
 * activate click are passed through unchanged.
 */
@Composable
internal fun ColumnScope.OperatorPickerSheet(
    viewModel: OperatorPickerViewModel,
    ticketCount: Int,
    onActivateTicketClicked: (Int, Operator?) -> Unit,
) {
    val state = viewModel.state.value
    ActivateTicketContent(
        state = state,
        onEvent = remember(viewModel) { viewModel::onEvent },
        ticketCount = ticketCount,
        onActivateTicketClicked = onActivateTicketClicked,
    )
}
