package signup

import domain.UserRepository
import user.model.User

/**
 * Saves a new first and last name on the profile (REST id-20).
 */
class UserNameUseCase(val userRepository: UserRepository) {
    operator fun invoke(user: User, firstName: String, lastName: String) =
        userRepository.saveUser(user.copy(firstName = firstName, lastName = lastName))
}
