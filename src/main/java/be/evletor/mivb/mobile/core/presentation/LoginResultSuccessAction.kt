package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope

class LoginResultSuccessAction(private val model: UserViewModel) {

	suspend operator fun invoke(viewModelScope: CoroutineScope) {
		// Clears TEMPORARY_EMAIL before sending UserSuccessState; refresh is reset only after send
		// returns.
		model.sharedPreferencesUtil.sharedPreferences.edit().putString("TEMPORARY_EMAIL", null).apply()
		model.events.send(UserSuccessState)
		model.state = model.state.copy(refresh = false)
	}
}
