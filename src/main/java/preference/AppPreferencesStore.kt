/*
 * Keeps the app's settings in one SharedPreferences file: language choices, map filters, account
 * and wallet identifiers, and a reset of the user session. Every write goes through an editor with
 * apply(), so callers see new values in memory at once while the disk write happens later.
 * resetUserState reads getAppVersion before writing. getNamesLanguage reads the names-language key
 * that PreferencesRadioListener writes directly through the preferences field.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import be.evletor.mivb.mobile.setting.Preference
import java.util.Locale

/**
 * All state lives in preferences, which is public, so other classes can edit these keys without
 * going through this class.
 */
class AppPreferencesStore(context: Context, val preferences: SharedPreferences) {

    /** The same "prefs" file (the wallet's name for it). */
    val sharedPreferences: SharedPreferences get() = preferences

    /** Keeps the newsletter consent under its preference key, as savePreferences stores it. */
    fun cacheNewsletterAccepted(accepted: Boolean) {
        preferences.edit().putBoolean("CXM_STIB_Newsletter", accepted).apply()
    }

    fun resetUserState() {
        // The wallet-linked flag is cleared in its own edit, which is applied before the values
        // below are read.
        preferences.edit().putBoolean("KEY_GALVINOR_WALLET_LINKED", false).apply()
        // Values read here are written back below, so they survive the reset. A missing one is
        // stored with its default; for example, with no language saved yet, "FR" is stored.
        val version = getAppVersion()
        val applicationLanguage = preferences.getString("CXM_Application_language", "FR") ?: "FR"
        val tokenPushNotifications = preferences.getString("KEY_DEVICE_TOKEN", "") ?: ""
        val launchScreen = preferences.getString("CXM_Launch_Screen", "LINES") ?: "LINES"
        val onBoardingSeen = preferences.getBoolean("ON_BOARDING_SEEN", false)
        val mailWalletId: String? = preferences.getString("KEY_GALVINOR_MAIL_WALLET_ID", "")
        val editor = preferences.edit()
        editor.putString("APP_VERSION", version)
        editor.putString("CXM_Application_language", applicationLanguage)
        editor.putString("KEY_DEVICE_TOKEN", tokenPushNotifications)
        //user
        editor.putString("TOKEN", "")
        editor.putString("REFRESH_TOKEN", "")

        /*properties*/
        editor.putString("CXM_Launch_Screen", launchScreen)
        editor.putLong("USER_VERIFICATION_REMINDER", 0L)
        editor.putBoolean("ON_BOARDING_SEEN", onBoardingSeen)
        editor.putBoolean("INIT_USER_FAVORITES", true)
        editor.putBoolean("TOS_ACCEPTED", true)
        // Putting null removes the service id key, while the wallet id becomes an empty string.
        // Keys not named here keep their values, because the editor is never cleared.
        editor.putString("KEY_GALVINOR_SERVICE_ID", null)
        editor.putString("KEY_GALVINOR_WALLET_ID", "")
        editor.putString("KEY_GALVINOR_MAIL_WALLET_ID", mailWalletId)
        editor.putBoolean("HAS_ACCOUND", false)

        editor.apply()
    }

    /**
     * A stored choice wins. Otherwise only a Dutch or French device locale is used, upper-cased:
     * "nl" gives "NL", and "de" falls back to "FR".
     */
    fun getNamesLanguage(): String {
        if (preferences.contains("CXM_IV_names_language")) {
            val language = preferences.getString("CXM_IV_names_language", "FR")
            return language ?: "FR"
        }
        val locale = Locale.getDefault()
        val deviceLanguage = locale.language
        if (!deviceLanguage.equals("nl") && !deviceLanguage.equals("fr")) {
            return "FR"
        }
        return deviceLanguage.uppercase(Locale.getDefault())
    }

    /**
     * With nothing stored, the default is the device's three-letter ISO 639-2 code cut to two
     * letters, so "fra" gives "fr". A stored "FR" comes back upper-case. Any value shorter than
     * two characters makes substring throw.
     */
    fun getApplicationLanguage(): String {
        val language = preferences.getString("CXM_Application_language", Locale.getDefault().isO3Language)
        return language?.substring(0, 2) ?: "en"
    }

    fun getAppVersion(): String = preferences.getString("APP_VERSION", "") ?: ""

    /**
     * STIB-MIVB is always on, and every other entry is on until its flag is saved. Map keys differ
     * from preference keys; for example, "INPUT_OUTPUT" reads "Map_Filter_Exits".
     */
    fun getMapFilters(): HashMap<String, Boolean> {
        val map = HashMap<String, Boolean>()
        map["STIB-MIVB"] = true
        map["DE-LIJN"] = preferences.getBoolean("Map_Filter_DE-LIJN", true)
        map["SNCB-NMBS"] = preferences.getBoolean("Map_Filter_SNCB-NMBS", true)
        map["TEC"] = preferences.getBoolean("Map_Filter_TEC", true)
        map["CAMBIO"] = preferences.getBoolean("Map_Filter_Cambio", true)
        map["COLLECTO"] = preferences.getBoolean("Map_Filter_Collecto", true)
        map["VILLO"] = preferences.getBoolean("Map_Filter_Villo", true)
        map["INPUT_OUTPUT"] = preferences.getBoolean("Map_Filter_Exits", true)
        map["ZOOM_ON_MAP"] = preferences.getBoolean("ZOOM_ON_MAP", true)
        return map
    }

    fun getGalvinorWalletId(): String? {
        return preferences.getString("KEY_GALVINOR_WALLET_ID", "")
    }

    fun hasAccount(): Boolean {
        return preferences.getBoolean("HAS_ACCOUND", false)
    }

    /**
     * Type 0 values go through parseBoolean, so only "true" in any case gives true. Type 1 values
     * are stored as strings, and any other type is skipped.
     */
    fun savePreferences(preferenceList: ArrayList<Preference>) {
        val editor = preferences.edit()
        for (preference in preferenceList) {
            when (preference.type) {
                0 -> editor.putBoolean(preference.key, java.lang.Boolean.parseBoolean(preference.value))
                1 -> editor.putString(preference.key, preference.value).apply()
            }
        }
        editor.apply()
    }

}
