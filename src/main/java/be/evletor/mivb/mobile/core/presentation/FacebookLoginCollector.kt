package be.evletor.mivb.mobile.core.presentation

import be.evletor.mivb.mobile.R
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import auth.FacebookToken
import com.facebook.AccessToken
import app.defaults.TextSpec
import kotlinx.coroutines.flow.FlowCollector
import state.UserStateCollector

class FacebookLoginCollector(
    private val userViewModel: UserViewModel
) : FlowCollector<DataState<*>> {

    /**
     * Runs in two stages. A successful Facebook SDK login leaves its current access token, which
     * is then exchanged in a second login call (REST id-17).
     */
    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is Success -> {
                val sdkToken = AccessToken.getCurrentAccessToken()
                val facebookToken = sdkToken?.token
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

                // The token is sent with the Facebook user id, and the second call's results go to
                // UserStateCollector.
                userViewModel.userRepository.facebookLogin(
                    FacebookToken(
                        accessToken = facebookToken,
                        facebookId = sdkToken.userId
                    )
                ).collect(UserStateCollector(userViewModel, 1))
            }
            is LoadingState -> {}
            is ErrorState -> {
                userViewModel.effects.send(UserViewModel.Effect.ShowErrorMessage(TextSpec.ResourceString(R.string.login_failed_label_description)))
            }
        }
    }
}
