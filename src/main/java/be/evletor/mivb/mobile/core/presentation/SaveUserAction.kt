/*
 * Saves the given user through the repository; the empty collect lambda only drives the flow to
 * completion and ignores its values.
 */
package be.evletor.mivb.mobile.core.presentation

import user.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class SaveUserAction(private val model: UserViewModel, private val user: User) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		model.userRepository.saveUser(user).collect {  }
	}
}
