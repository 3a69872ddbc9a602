/*
 * Gives the ticket detail screen its login and signup callback, a bound onEvent reference kept per
 * user view model.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel

@Composable
internal fun TicketDetailScreenRootUserEventHandler(viewModel: UserViewModel): (LoginSignupEvent) -> Unit {
    return remember(viewModel) { viewModel::onEvent }
}
