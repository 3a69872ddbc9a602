package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel
import components.ActivateTicketContent

/**
 * Declared on ColumnScope, so it can only be placed inside a column layout. gateway and
 * castingScope are passed through unchanged.
 */
@Composable
internal fun ColumnScope.OperatorPickerSheet(
    viewModel: OperatorPickerViewModel,
    gateway: Int,
    castingScope: suspend android.widget.TextView.() -> Unit,
) {
    val state = viewModel.state.value
    ActivateTicketContent(
        state = state,
        onEvent = remember(viewModel) { viewModel::onEvent },
        gateway = gateway,
        castingScope = castingScope,
    )
}
