/*
 * Starts a Facebook login through the user repository, using the context carried by the event, and
 * passes each emitted result to a FacebookLoginCollector.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope

class FacebookLoginAction(private val model: UserViewModel, private val event: LoginSignupEvent.LoginWithFacebook) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		val facebookLogin = model.userRepository.facebookLogin(event.context)
		facebookLogin.collect(FacebookLoginCollector(model))
	}
}
