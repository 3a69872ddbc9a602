/*
 * Gives the wallet screen its event callback, a bound onEvent reference kept as one object per
 * wallet view model.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel

@Composable
internal fun WalletScreenRootEventHandler(viewModel: WalletViewModel): (WalletEvent) -> Unit {
    return remember(viewModel) { viewModel::onEvent }
}
