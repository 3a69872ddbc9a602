package account

import domain.UserRepository

/**
 * Signs the user out: local state first, then the session (REST id-18).
 */
class LogoutUseCase(val userRepository: UserRepository) {
    suspend operator fun invoke() = userRepository.logout()
}
