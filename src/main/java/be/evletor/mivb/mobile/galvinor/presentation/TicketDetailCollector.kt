/*
 * Maps each DataState it collects onto TicketDetailViewModel. A Success stores its ticket and
 * clears isLoading. An error first sends an ActivationError effect with the generic error string,
 * then clears isLoading. A loading state changes nothing. It writes the view model's uiState and
 * eventChannel directly.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

import kotlinx.coroutines.flow.FlowCollector

import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

import app.defaults.TextSpec

class TicketDetailCollector(
        private val viewModel: TicketDetailViewModel
) : FlowCollector<DataState> {
    override suspend fun emit(value: DataState) {
        handleTicketDetailState(value)
    }

    private suspend fun handleTicketDetailState(state: DataState) {
        when (state) {
            is LoadingState -> Unit
            is Success -> {
                viewModel.uiState = viewModel.uiState.copy(
                        isLoading = false,
                        ticket = state.ticket as Ticket
                )
            }
            is ErrorState -> {
                // send suspends while the channel cannot take the effect, so isLoading stays true
                // until the effect is accepted.
                viewModel.eventChannel.send(
                        TicketDetailViewModel.Effect.ActivationError(
                                TextSpec.ResourceString(R.string.general_label_error)
                        )
                )
                viewModel.uiState = viewModel.uiState.copy(isLoading = false)
            }
        }
    }
}
