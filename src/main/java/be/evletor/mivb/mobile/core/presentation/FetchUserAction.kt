/*
 * Fetches the user through the model's get-user use case and sends each emission to a
 * UserFetchCollector, which gets the caller's Boolean callback and the new-user flag.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope

class FetchUserAction(private val model: UserViewModel, private val userFetchCollector: (Boolean) -> Unit, private val isNewUser: Boolean) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(viewModelScope: CoroutineScope) {
		val user = model.getUserUseCase()
		user.collect(UserFetchCollector(userFetchCollector, model, isNewUser))
	}
}
