package newsletter

import domain.UserRepository

/**
 * The user's newsletter choice, kept on the backend as the profile attribute CXM_STIB_Newsletter.
 */
class NewsletterSettings(val userRepository: UserRepository) {
    suspend fun isAccepted() = userRepository.isNewsletterAccepted()

    fun setAccepted(accepted: Boolean) = userRepository.setNewsletterAccepted(accepted)
}
