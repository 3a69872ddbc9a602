/*
 * Decides whether the newsletter modal should be shown. It is true only when the acceptance lookup
 * returns Success with false, the "NewsletterModalSeen" preference is false or absent, and the
 * user is confirmed; any other result gives false.
 */
package be.evletor.mivb.mobile.newsletter.domain.use_case

import user.model.Success
import user.model.User
import domain.UserRepository

class ShouldShowNewsLetterModalUseCase(private val userRepository: UserRepository) {

    suspend operator fun invoke(user: User): Boolean =
        when (val isNewsletterAccepted = userRepository.isNewsletterAccepted()) {
            is Success -> {
                !isNewsletterAccepted.data &&
                        !userRepository.sharedPreferences.getBoolean("NewsletterModalSeen", false) &&
                        user.isConfirmed
            }
            else -> false
        }
}
