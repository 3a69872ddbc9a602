/*
 * Bundles one UserRepository with an Android Context as public properties.
 */
package app.user.holder

import android.content.Context
import user.UserRepository

class UserRepositoryContextHolder(val userRepository: UserRepository, val context: Context)
