package state

import androidx.lifecycle.viewModelScope
import app.account.UserState
import app.defaults.TextSpec
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.LoginResultSuccessAction
import be.evletor.mivb.mobile.core.presentation.LogoutAction
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/**
 * Results of the account calls of UserViewModel. index 0 is an e-mail login and 1 a Facebook
 * login (both end in UserSuccessState or the login-failed message); 2 is the account deletion,
 * which signs the user out on this device once the backend has deleted the account.
 */
class UserStateCollector(private val model: UserViewModel, private val index: Int) : FlowCollector<DataState<*>> {

    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is LoadingState -> model.state = model.state.copy(isLoading = true)
            is Success -> if (index == 2) {
                LogoutAction(model)(model.viewModelScope)
                model.state = UserState()
                model.loggedOut.value = true
            } else {
                LoginResultSuccessAction(model)(model.viewModelScope)
            }
            is ErrorState -> {
                model.state = model.state.copy(isLoading = false)
                val message = if (index == 2) R.string.general_label_error else R.string.login_failed_label_description
                model.effects.send(UserViewModel.Effect.ShowErrorMessage(TextSpec.ResourceString(message)))
            }
        }
    }
}
