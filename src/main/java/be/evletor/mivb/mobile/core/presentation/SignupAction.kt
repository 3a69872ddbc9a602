/*
 * Builds a signup request from the event's name, email, birthdate and password plus the app
 * language, sends it through the user repository, and collects the outcome with a
 * UserEventCollector.
 */
package be.evletor.mivb.mobile.core.presentation

import dto.UserDto
import kotlinx.coroutines.CoroutineScope
import signup.SignupRequest

class SignupAction(
	private val model: UserViewModel,
	private val event: LoginSignupEvent.Signup
) {

	suspend operator fun invoke(viewModelScope: CoroutineScope) {
		val userRepository = model.userRepository
		// The language comes from shared preferences and is upper-cased with Kotlin's
		// locale-invariant uppercase().
		val user = UserDto(
			firstName = event.firstName,
			lastName = event.lastName,
			email = event.email,
			birthDate = event.birthdate,
			language = model.sharedPreferencesUtil.getApplicationLanguage().uppercase()
		)
		val signupResult = userRepository.signup(
			SignupRequest(user = user, password = event.password, ticket = "STIB_MIVB")
		)
		signupResult.collect(UserEventCollector(model, event))
	}
}
