package account

import domain.UserRepository

/**
 * Fetches the signed-in user's profile (REST id-58) and caches it.
 */
class GetUserUseCase(val userRepository: UserRepository) {
    operator fun invoke() = userRepository.getUser()
}
