package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope

class LoginResultSuccessAction(private val model: UserViewModel) {

	suspend operator fun invoke(viewModelScope: CoroutineScope) {
		// Clears TEMPORARY_EMAIL before sending UserSuccessState; the state is marked logged in only
		// after send returns.
		model.sharedPreferencesUtil.preferences.edit().putString("TEMPORARY_EMAIL", null).apply()
		model.effects.send(UserSuccessState)
		model.state = model.state.copy(isLoading = false, isLoggedIn = true)
	}
}
