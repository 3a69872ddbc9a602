/*
 * Stores through the user repository whether the newsletter was accepted, taking that flag from
 * the event.
 */
package be.evletor.mivb.mobile.core.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class SetNewsletterAction(private val model: UserViewModel, private val event: LoginSignupEvent.SaveNewsLetterSeen) :
	suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(viewModelScope: CoroutineScope) {
		val setNewsletterAccepted = model.userRepository.setNewsletterAccepted(event.newsletterAccepted)
		// Collecting drives the returned flow to completion, and its values are discarded.
		setNewsletterAccepted.collect()
	}
}
