/*
 * Holds the sheet state, view model and two callbacks, and renders ResumeOrDeclineContent with
 * them, passing the view model's onEvent as the event handler while dismiss and refuse stay
 * separate.
 */
package be.evletor.mivb.mobile.core.ui

import androidx.compose.runtime.Composable
import app.banner2.PermissionItem
import be.evletor.mivb.mobile.core.presentation.RationaleModalViewModel

class RationaleSheet(
    private val sheetState: PermissionItem,
    private val viewModel: RationaleModalViewModel,
    private val onDismiss: () -> Unit,
    private val onRefuse: () -> Unit
) {
    @Composable
    fun Content() = ResumeOrDeclineContent(
        sheetValue = sheetState,
        onEvent = viewModel::onEvent,
        onDismiss = onDismiss,
        onRefuse = onRefuse
    )
}
