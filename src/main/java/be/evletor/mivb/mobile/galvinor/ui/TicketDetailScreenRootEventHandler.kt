/*
 * Gives the ticket detail screen its activation-event callback, a bound onEvent reference kept as
 * one object per view model.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel

@Composable
internal fun TicketDetailScreenRootEventHandler(viewModel: TicketDetailViewModel): (ActivationEvent) -> Unit {
    return remember(viewModel) { viewModel::onEvent }
}
