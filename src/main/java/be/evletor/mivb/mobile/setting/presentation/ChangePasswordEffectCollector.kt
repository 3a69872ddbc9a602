package be.evletor.mivb.mobile.setting.presentation

import app.defaults.TextSpec
import app.request.LoginCredentials
import user.model.ErrorState
import app.user.model.Loading
import app.user.model.ResultState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the outcome of a profile update request and reports it through the view model's event
 * channel.
 */
class ChangePasswordEffectCollector(private val viewModel: MyProfileViewModel) : FlowCollector<ResultState> {
    override suspend fun emit(value: ResultState) {
        when (value) {
            is Loading -> {
                // Nothing to do while the request is running
            }
            is Success -> {
                val currentState = viewModel.state.value
                val newEmail = currentState.newEmail
                val currentEmail = currentState.oldEmail
                // When the email is unchanged, success is reported at once and no login follows.
                if (newEmail == currentEmail) {
                    viewModel.eventChannel.send(SuccessState)
                } else {
                    // Otherwise logs in with the old email and the stored password, and
                    // MyProfileEventCollector handles the result.
                    viewModel.userRepositoryHolder.userRepository.login(
                        LoginCredentials(
                            email =
                                currentState.oldEmail,
                            password = currentState.password
                        )
                    ).collect(
                        MyProfileEventCollector(
                            this.viewModel
                        )
                    )
                }
            }
            is ErrorState -> {
                // Every error sends a Fail message with the same fixed text, whatever the cause.
                viewModel.eventChannel.send(
                    MyProfileViewModel.UiMessage.Fail(
                        errorMessage
                                = TextSpec.DynamicString("")
                    )
                )
            }
        }
    }
}
