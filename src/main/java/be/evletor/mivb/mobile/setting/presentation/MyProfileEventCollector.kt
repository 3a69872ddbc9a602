/*
 * Reacts to each DataState of a flow: an error sends a Fail message on the view model's event
 * channel, loading is ignored, and success starts the email update with the new email from the
 * view model's current state, collecting that update's results with MyProfileStateCollector.
 */
package be.evletor.mivb.mobile.setting.presentation

import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import app.core.common.MailUpdate
import app.defaults.TextSpec

class MyProfileEventCollector(private val viewModel: MyProfileViewModel) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is ErrorState -> {
                viewModel.eventChannel.send(MyProfileViewModel.UiMessage.Fail(TextSpec.DynamicString("")))
            }

            is LoadingState -> {}
            is Success -> {
                // The email is read at the moment Success arrives, so edits made before then are
                // included.
                val userInfo = viewModel.state.value
                val email = userInfo.newEmail
                (viewModel.updateEmail.userRepository)
                    .updateEmail(MailUpdate(email))
                    .collect(
                        MyProfileStateCollector(
                            viewModel
                        )
                    )
            }
        }
    }
}
