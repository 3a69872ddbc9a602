package account

import domain.UserRepository

/**
 * Deletes the user's account (REST id-20).
 */
class DeleteAccountUseCase(val userRepository: UserRepository) {
    operator fun invoke() = userRepository.deleteAccount()
}
