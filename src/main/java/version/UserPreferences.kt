/*
 * Holds an EmailApi service and an AppPreferencesStore together, with no behaviour of its own.
 */
package version

import preference.AppPreferencesStore
import app.remote.EmailApi

class UserPreferences(val userService: EmailApi, val sharedPreferencesUtil: AppPreferencesStore)
