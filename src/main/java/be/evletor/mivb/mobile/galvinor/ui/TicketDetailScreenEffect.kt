package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

@Composable
internal fun TicketDetailScreenEffect(
    effectsFlow: Flow<TicketDetailEffects>,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Keyed on Unit, so collection starts once and keeps the flow passed on first composition,
    // even if a different one is passed later.
    LaunchedEffect(Unit) {
        effectsFlow.collect { effect ->
            when (effect) {
                is TicketDetailEffects.ShowSnackbar -> {
                    // showSnackbar suspends until dismissed, so later effects queue behind it.
                    // Errors auto-hide with a close button; others stay until acted on.
                    snackbarHostState.showSnackbar(
                        message = context.getString(effect.messageResId),
                        actionLabel = effect.actionLabel,
                        duration = if (effect.isError) SnackbarDuration.Short else SnackbarDuration.Indefinite,
                        withDismissAction = effect.isError
                    )
                }
            }
        }
    }
}
