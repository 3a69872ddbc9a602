package be.evletor.mivb.mobile.core.presentation

import account.LoginResultCollector
import be.evletor.mivb.mobile.R
import user.model.ErrorState
import user.model.ItineraryEvent
import user.model.LoadingState
import user.model.Success
import user.model.User
import request.FacebookToken
import app.defaults.TextSpec
import kotlinx.coroutines.flow.FlowCollector

class FacebookLoginCollector(
    private val userViewModel: UserViewModel
) : FlowCollector<ItineraryEvent> {

    /**
     * Runs in two stages. A successful first login supplies an access token, which is then
     * exchanged in a second login call.
     */
    override suspend fun emit(value: ItineraryEvent) {
        when (value) {
            is Success -> {
                val facebookToken = (value.data as User).accessToken
                // Without a token, the same login-failed message as an error is shown, and no
                // second call is made.
                if (facebookToken == null) {
                    userViewModel.effects.send(
                        UserViewModel.Effect.ShowErrorMessage(
                            TextSpec.ResourceString(R.string.login_failed_label_description)
                        )
                    )
                    return
                }

                // The token is sent with type "FACEBOOK", and the second call's results go to a
                // LoginResultCollector.
                userViewModel.userRepositoryHolder.userRepository.facebookLoginWithToken(
                    FacebookToken(
                        accessToken = facebookToken,
                        type = "FACEBOOK"
                    )
                ).collect(LoginResultCollector(userViewModel, 1))
            }
            is LoadingState -> {}
            is ErrorState -> {
                userViewModel.effects.send(UserViewModel.Effect.ShowErrorMessage(TextSpec.ResourceString(R.string.login_failed_label_description)))
            }
        }
    }
}
