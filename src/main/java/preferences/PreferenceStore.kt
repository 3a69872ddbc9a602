package preferences

import android.content.Context

/** Map-filter switches written from the filter screen, in the app's "prefs" file. */
object PreferenceStore {
    @JvmStatic
    fun put(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
