package app.profile.usecase

import domain.UserRepository

/**
 * The repository the profile screen logs in again with before it changes the e-mail.
 */
class UserRepositoryAccess (val userRepository: UserRepository) {
}
