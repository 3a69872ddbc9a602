package account

import domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import user.model.Success
import user.model.User

/**
 * The profile as it is fetched: only the successful answers, as users.
 */
class ObserveUserUseCase(val userRepository: UserRepository) {
    operator fun invoke(): Flow<User> =
        userRepository.getUser().filterIsInstance<Success<User>>().map { it.data }
}
