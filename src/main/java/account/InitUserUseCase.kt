package account

import android.content.Context
import domain.UserRepository

/**
 * What the main screen's notification prompt reads: the user repository (the stored app-opening
 * count) and the context the permission is checked against.
 */
class InitUserUseCase(val userRepository: UserRepository, val context: Context)
