/*
 * Collects one-time effects from the ticket detail view model and shows each activation error as a
 * snackbar.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import kotlinx.coroutines.flow.Flow

@Composable
internal fun TicketDetailScreenEffect(
    effectsFlow: Flow<TicketDetailViewModel.Effect>,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Keyed on Unit, collection starts once on entering composition and is cancelled on leaving;
    // later changes to the flow, host or context are not picked up.
    LaunchedEffect(Unit) {
        // Each message is resolved against the context only when it is shown.
        effectsFlow.collect { effect ->
            when (effect) {
                is TicketDetailViewModel.Effect.ActivationError -> {
                    // showSnackbar suspends until dismissed, so later effects queue behind it.
                    // Errors auto-hide with a close button.
                    snackbarHostState.showSnackbar(
                        message = effect.message.resolve(context),
                        duration = SnackbarDuration.Short,
                        withDismissAction = true
                    )
                }
            }
        }
    }
}
