package account

import domain.UserRepository
import preference.AppPreferencesStore

/**
 * What the forgot-password form needs to ask for a reset mail (REST id-19): the repository and the
 * app language the mail is written in.
 */
class ResetPasswordUseCase(val userRepository: UserRepository, val sharedPreferencesUtil: AppPreferencesStore)
