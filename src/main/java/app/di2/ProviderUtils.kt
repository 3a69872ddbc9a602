/*
 * Helpers for AppComponentImpl: provider wraps a SwitchingProvider id in DoubleCheck, so each
 * binding is created on its first get() and that instance is returned after.
 */
package app.di2

import android.content.SharedPreferences
import dagger.internal.DoubleCheck
import dagger.internal.Provider

object ProviderUtils {
    fun <T> provider(component: AppComponentImpl, id: Int): Provider<T> =
        DoubleCheck.provider(SwitchingProvider<T>(component, id))

    fun <T> createService(component: AppComponentImpl, service: Class<T>, functionCall: String): T =
        component.createRetrofit().create(service)

    fun putBoolean(pref: SharedPreferences, key: String, value: Boolean) {
        pref.edit().putBoolean(key, value).apply()
    }
}
