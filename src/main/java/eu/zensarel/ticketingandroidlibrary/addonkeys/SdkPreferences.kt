/*
 * Keeps the SDK's current service id and language in a plain, unencrypted SharedPreferences file,
 * with all state and accessors in the companion object. initialize opens the file; before that, or
 * if opening fails, setters do nothing and getters fall back to 0 and the system language. On
 * every read the language is normalized through LanguageUtils.parseLanguage, so whatever
 * setCurrentSdkLanguage stored is reduced to a supported code.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys

import android.content.Context
import android.content.SharedPreferences
import eu.zensarel.ticketingandroidlibrary.language.LanguageUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.Locale

class SdkPreferences {

    companion object {
        var sharedPreferences: SharedPreferences? = null

        /** The preferences are held by this companion; callers reach them as instance or getInstance(). */
        @get:JvmName("instanceOf") val instance: Companion get() = this

        /**
         * Returns the companion itself, so getInstance() and instance reach the same shared state.
         */
        fun getInstance(): Companion = this

        /**
         * JvmName avoids a JVM clash between this property's default getter and the
         * getCurrentSdkServiceId function.
         */
        @get:JvmName("currentSdkServiceIdValue") val currentSdkServiceId: Int get() = getCurrentSdkServiceId()
        @get:JvmName("currentSdkLanguageValue") val currentSdkLanguage: String get() = getCurrentSdkLanguage()

        @JvmStatic
        fun initialize(applicationContext: Context) {

            try {
                val sharedPreferencesFile = "ticketing_android_sdk"
                val prefs = applicationContext.getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE)
                sharedPreferences = prefs
            } catch (ex : Exception) {
                ErrorUtils.logException(ex)
            }
        }

        fun setCurrentSdkServiceId(sdkServiceId: Int) {
            try {
                sharedPreferences?.edit()?.putInt("SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID", sdkServiceId)?.apply()
            } catch (ex : Exception) {
                ErrorUtils.logException(ex)
            }
        }

        fun getCurrentSdkServiceId(): Int {
            return sharedPreferences?.getInt("SHARED_PREFERENCES_CURRENT_SDK_SERVICE_ID", 0)?: 0
        }

        fun getCurrentSdkLanguage() : String {
            var toReturn: String = Locale.getDefault().language // Get the default system language
            if (sharedPreferences != null) {
                // The default for an unset key is the normalized system language; the elvis branch
                // is taken only if the stored value is null.
                toReturn = sharedPreferences?.getString("SHARED_PREFERENCES_CURRENT_SDK_LANGUAGE", LanguageUtils.parseLanguage(toReturn).code) ?: Locale.getDefault().language
            }

            // now, normalize this language in our system limitation
            toReturn = LanguageUtils.parseLanguage(toReturn).code

            return toReturn
        }

        fun setCurrentSdkLanguage(language : String) {
            sharedPreferences?.edit()?.putString("SHARED_PREFERENCES_CURRENT_SDK_LANGUAGE", language)?.apply()
        }
    }
}
