/*
 * Logs in through the user repository with the email and password from the login event, then
 * collects the result with a UserStateCollector built around the model.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope
import auth.LoginCredentials
import state.UserStateCollector

class LoginAction(private val model: UserViewModel, private val event: LoginSignupEvent.Login) :
	suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		val loginResult = model.userRepository.login(
			LoginCredentials(
				event.email, event.password
			)
		)

		loginResult.collect (UserStateCollector(model, 0))
	}
}
