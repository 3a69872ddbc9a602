package account

import domain.UserRepository

/**
 * Fetches the profile again (REST id-58); the repository caches what it answers.
 */
class RefreshUserUseCase(val userRepository: UserRepository) {
    operator fun invoke() = userRepository.getUser()
}
