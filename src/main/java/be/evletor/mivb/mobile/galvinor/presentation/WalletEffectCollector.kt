/*
 * Maps each DataState it collects onto WalletViewModel. On success it tracks an Activation_Success
 * analytics event tagged with the pending ticket's operator name. It then refetches tickets,
 * clears isLoading and sends ActivationSuccess. On error it clears isLoading and sends
 * ActivationError. A loading state is ignored.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import app.account.user.AnalyticsEvent
import app.account.user.EventParam

import be.evletor.mivb.mobile.core.data.remote.Type

import kotlinx.coroutines.flow.FlowCollector

import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class WalletEffectCollector(
        private val viewModel: WalletViewModel
) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        handleWalletState(value)
    }

    private suspend fun handleWalletState(state: DataState<*>) {
        when (state) {
            is LoadingState -> Unit
            is Success -> {
                // If there is no pending ticket, operator or name, only the analytics call is
                // skipped; the rest of the success path still runs.
                val operator = viewModel.uiState.pendingTicket?.operator

                operator?.name?.also { name ->
                    viewModel.analyticsTracker.track(AnalyticsEvent(
                            "Activation_Success",
                            Type.EVENT,
                            listOf(EventParam("operator", name))
                    ))
                }
                viewModel.fetchTickets()
                viewModel.uiState = viewModel.uiState.copy(isLoading = false)
                // isLoading is already false when ActivationSuccess arrives on the channel.
                viewModel.eventChannel.send(ActivationSuccess)
            }
            is ErrorState -> {
                viewModel.uiState = viewModel.uiState.copy(isLoading = false)
                viewModel.eventChannel.send(ActivationError)
            }
        }
    }
}
