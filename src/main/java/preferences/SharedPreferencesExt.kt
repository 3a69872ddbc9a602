package preferences

import android.content.SharedPreferences

/** Stores one flag (apply, so the write happens in the background). */
fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

/** Same as putBoolean, under the name the wallet screen uses. */
fun SharedPreferences.saveBoolean(key: String, value: Boolean) = putBoolean(key, value)
