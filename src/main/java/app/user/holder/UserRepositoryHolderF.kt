/*
 * Carries one UserRepository reference as a public property, with no behaviour.
 */
package app.user.holder

import user.UserRepository

class UserRepositoryHolderF(val userRepository: UserRepository)
