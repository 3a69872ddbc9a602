/*
 * Collects wallet events and hands each one, with the snackbar host, context, view and both dialog
 * flags, to WalletSnackbarEffect.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import android.view.View
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import app.galvinor.callbacks.WalletSnackbarEffect
import kotlinx.coroutines.flow.Flow

@Composable
internal fun WalletScreenEffect(
    effectFlow: Flow<WalletEvent>,
    snackbarHostState: SnackbarHostState,
    context: Context,
    view: View,
    showRenameDialog: MutableState<Boolean>,
    showGroupedTicketDialog: MutableState<Boolean>
) {
    // Both dialog flags are keys, so a change to either one cancels this collection and starts a
    // new one on the same flow. Reading .value here also recomposes this function.
    LaunchedEffect(effectFlow, showGroupedTicketDialog.value, showRenameDialog.value) {
        effectFlow.collect {
            // The dialog flags are passed as MutableState, so a write to either one from here
            // restarts the effect.
            WalletSnackbarEffect(
                state = it,
                snackbarHostState = snackbarHostState,
                resources = context,
                view = view,
                showGroupedTicketDialog = showGroupedTicketDialog,
                showRenameDialog = showRenameDialog,
            )
        }
    }
}
