package app.profile.usecase

import domain.UserRepository

/**
 * The repository the profile screen asks for the e-mail change with (REST id-59).
 */
class UserRepositoryConsumer (val userRepository: UserRepository)
