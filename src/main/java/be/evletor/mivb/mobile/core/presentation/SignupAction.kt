package be.evletor.mivb.mobile.core.presentation

import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import dto.UserDto
import kotlinx.coroutines.CoroutineScope
import request.SignupRequest

class SignupAction(
	private val model: UserViewModel,
	private val event: UserEvent.SignupAttempt
) {

	suspend operator fun invoke(viewModelScope: CoroutineScope) {
		// Cast throws ClassCastException unless the use case holds a UserRepositoryImpl; its
		// preferences supply the language.
		val userRepository = model.signupUseCase.userRepository as UserRepositoryImpl
		val user = UserDto(
			firstName = event.firstName,
			lastName = event.lastName,
			email = event.email,
			birthDate = event.birthdate,
			language = userRepository.sharedPreferencesUtil.getLanguage()
		)
		// Ticket is a fixed string, not taken from the event.
		val signupResult = userRepository.signup(
			SignupRequest(user = user, password = event.password, ticket = "STIB_MIVB")
		)
		signupResult.collect(UserEventCollector(model, event))
	}
}
