/*
 * Asks the repository to send an email confirmation and routes each result to a
 * SnackBarContentObserver bound to the model.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope

class SendEmailConfirmationAction(private val model: UserViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		val result = model.userRepository.sendEmailConfirmation()
		result.collect(SnackBarContentObserver(model))
	}
}
