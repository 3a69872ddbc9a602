/*
 * Runs the logout use case and suspends until its flow completes, discarding every value it emits.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class LogoutAction(private val model: UserViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		model.logoutUseCase().collect()
	}
}
