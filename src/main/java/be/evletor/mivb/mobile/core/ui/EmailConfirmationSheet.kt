/*
 * Wraps a dismiss callback and a view model so a composable can render the confirmation content,
 * sending its events to the view model's onEvent.
 */
package be.evletor.mivb.mobile.core.ui

import androidx.compose.runtime.Composable
import banner.ValidationContent
import be.evletor.mivb.mobile.core.presentation.EmailConfirmationViewModel

class EmailConfirmationSheet(
    private val onDismissRequest: () -> Unit,
    private val viewModel: EmailConfirmationViewModel
) {
    @Composable
    fun Content() = ValidationContent(
        onDismissRequest = onDismissRequest,
        onEvent = viewModel::onEvent
    )
}
