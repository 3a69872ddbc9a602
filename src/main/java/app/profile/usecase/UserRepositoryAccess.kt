package app.profile.usecase

import app.user.UserRepository

/**
 * Wraps the injected repository; callers cannot reach it through this class.
 */
internal class UserRepositoryAccess (private val userRepository: UserRepository) {
}
