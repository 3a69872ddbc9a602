package account

import android.content.SharedPreferences
import domain.UserRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether an account is signed in on this device: the "HAS_ACCOUND" flag of the repository's
 * preferences (set on login, cleared by logout). Emits the current value, then each change.
 */
class IsLoggedInUseCase(val userRepository: UserRepository) {
    operator fun invoke(): Flow<Boolean> = callbackFlow {
        val preferences = userRepository.sharedPreferences
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == null || key == "HAS_ACCOUND") trySend(prefs.getBoolean("HAS_ACCOUND", false))
        }
        trySend(preferences.getBoolean("HAS_ACCOUND", false))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
}
