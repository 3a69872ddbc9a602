/*
 * Runs the model's delete-account use case as a suspending action and hands each emitted value to
 * a UserStateCollector that holds the model.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope
import state.UserStateCollector

class DeleteAccountAction(private val model: UserViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		val result = model.deleteAccountUseCase()
		result.collect(UserStateCollector(model, 2))
	}
}
