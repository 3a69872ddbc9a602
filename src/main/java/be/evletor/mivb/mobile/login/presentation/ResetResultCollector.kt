/*
 * Applies a password-reset DataState flow to ForgotPasswordViewModel. A loading state sets
 * isLoading. A success or an error sends a result on eventChannel and then clears isLoading.
 */
package be.evletor.mivb.mobile.login.presentation

import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class ResetResultCollector(private val viewModel: ForgotPasswordViewModel) :
    FlowCollector<DataState<*>> {

    override suspend fun emit(event: DataState<*>) {
        when (event) {
            is ErrorState -> {
                // The send comes first, and on the unbuffered channel it suspends until events is
                // collected, so isLoading stays true until then.
                viewModel.eventChannel.send(ResetFailure)
                viewModel.state = viewModel.state.copy(isLoading = false)
            }

            is LoadingState -> {
                viewModel.state = viewModel.state.copy(isLoading = true)
            }

            is Success -> {
                viewModel.eventChannel.send(ResetSuccess)
                viewModel.state = viewModel.state.copy(isLoading = false)
            }
        }
    }
}
