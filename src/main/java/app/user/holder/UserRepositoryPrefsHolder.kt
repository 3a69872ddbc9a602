/*
 * Pairs one UserRepository with the app preferences store as public properties.
 */
package app.user.holder

import preference.AppPreferencesStore
import user.UserRepository

class UserRepositoryPrefsHolder(val userRepository: UserRepository, val sharedPreferencesUtil: AppPreferencesStore)
