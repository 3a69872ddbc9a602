package app.profile.usecase

import app.user.UserRepository

/**
 * Holds the repository privately and exposes no members of its own.
 */
internal class UserRepositoryConsumer (private val userRepository: UserRepository)
