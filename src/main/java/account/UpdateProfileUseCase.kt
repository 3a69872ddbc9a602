package account

import domain.UserRepository

/**
 * Saves the edited profile (REST id-59) and returns the stored one.
 */
class UpdateProfileUseCase(val userRepository: UserRepository) {
    operator fun invoke(user: user.model.User) = userRepository.saveUser(user)
}
