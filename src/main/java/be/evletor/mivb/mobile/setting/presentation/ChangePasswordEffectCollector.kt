/*
 * Turns each result state of a request into a profile event: loading is ignored, success either
 * reports completion on the view model's event channel or starts a new login, and an error sends a
 * failure message. On success it reads the new and old email from the view model's current state,
 * so that state must already hold the form values when the result arrives.
 */
package be.evletor.mivb.mobile.setting.presentation

import app.defaults.TextSpec
import auth.LoginCredentials
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import be.evletor.mivb.mobile.setting.presentation.Success as SuccessState
import user.model.Success
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordEffectCollector(private val viewModel: MyProfileViewModel) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is LoadingState -> {
                // Nothing to do while the request is running
            }
            is Success -> {
                val currentState = viewModel.state.value
                val newEmail = currentState.newEmail
                val currentEmail = currentState.oldEmail
                // When the email is unchanged only SuccessState is sent; otherwise the login below
                // runs with the old email and password, and its results go to
                // MyProfileEventCollector.
                if (newEmail == currentEmail) {
                    viewModel.eventChannel.send(SuccessState)
                } else {
                    viewModel.logIn.userRepository.login(
                        LoginCredentials(
                            currentState.oldEmail,
                            currentState.password
                        )
                    ).collect(
                        MyProfileEventCollector(
                            this.viewModel
                        )
                    )
                }
            }
            is ErrorState -> {
                viewModel.eventChannel.send(
                    MyProfileViewModel.UiMessage.Fail(
                        TextSpec.DynamicString("")
                    )
                )
            }
        }
    }
}
