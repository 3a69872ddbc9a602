/*
 * Persists the SDK's settings and cached server data in an AES-encrypted SharedPreferences file
 * held by one shared AppPreferences instance. initialize must run first to open the file; until
 * then, or if opening fails, sharedPreferences stays null, every setter silently does nothing and
 * every getter returns its default. Complex values such as add-on keys and secrets are stored as
 * Gson JSON strings and rebuilt on read. saveStibSecrets and shouldCallGetStibSecretFromApi share
 * a refresh timestamp, so the cached secrets count as fresh only relative to the last save and the
 * add-on refresh period.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.addonkeys2.GetAddOnKeysFromServerResponse
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import eu.zensarel.ticketingandroidlibrary.stibvalidation.StibSecretsResponse
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class AppPreferences {
    /**
     * Null until initialize succeeds; each accessor uses safe calls on it, so calls made earlier
     * are ignored rather than failing.
     */
    var sharedPreferences: SharedPreferences? = null

    companion object {
        @JvmField val instance = AppPreferences()

        @JvmStatic
        fun getInstance(): AppPreferences {
            return instance
        }

        /**
         * Removes every key in the encrypted file, including the version markers, worker
         * timestamps and cached secrets; apply writes asynchronously, so the file on disk may
         * briefly lag behind the in-memory state.
         */
        fun clearPreferences() {
            try {
                // Clear the encrypted shared prefs
                instance.sharedPreferences?.edit()?.clear()?.apply()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
        }


        fun initialize(applicationContext: Context) {
            try {
                // The master key uses AES-256-GCM and is kept in the Android Keystore; preference
                // names are encrypted deterministically with AES-256-SIV so lookups by name still
                // work, while values use AES-256-GCM.
                val builder = MasterKey.Builder(applicationContext)
                val scheme = MasterKey.KeyScheme.AES256_GCM
                builder.setKeyScheme(scheme)
                val masterKey = builder.build()
                val sharedPrefsFile = "SDK_CRYPTED_SHARED_PREFS"
                instance.sharedPreferences = androidx.security.crypto.EncryptedSharedPreferences.create(
                    applicationContext,
                    sharedPrefsFile, masterKey,
                    androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                // The exception is only logged and sharedPreferences is left unchanged, so on a
                // first call it stays null and the whole class falls back to defaults.
                ErrorUtils.logException(e)
            }
        }

    }

    private val SHARED_PREFERENCES_CRYPT_MANAGER_SYSTEM_VERSION_KEY:
            String = "SHARED_PREFERENCES_CRYPT_MANAGER_SYSTEM_VERSION_KEY"

    /**
     * Writes the fixed value 4 under its version key; repeated calls rewrite the same value.
     */
    fun setCryptManagerSystemVersion() {
        val currentSystemVersion: Int = 4

        sharedPreferences?.edit()
            ?.putInt(SHARED_PREFERENCES_CRYPT_MANAGER_SYSTEM_VERSION_KEY, currentSystemVersion)
            ?.apply();
    }


    private val SHARED_PREFERENCES_WORKER_SYSTEM_VERSION_KEY: String =
        "SHARED_PREFERENCES_WORKER_SYSTEM_VERSION_KEY"

    fun setWorkerSystemVersion() {
        val currentSystemVersion: Int = 2

        sharedPreferences?.edit()
            ?.putInt(SHARED_PREFERENCES_WORKER_SYSTEM_VERSION_KEY, currentSystemVersion)
            ?.apply();
    }


    private val WORKER_SYNC_VALIDATIONS_LAST_EXECUTION_MOMENT_KEY: String =
        "lastSyncValidationsWorkerExecutionMoment"

    /**
     * This and the other worker setters below each store the caller's timestamp unchanged under
     * their own key, so its unit is whatever the caller passes.
     */
    fun setLastSyncValidationsWorkerExecutionMoment(timestampWhenWorkerExecuted: Long) {
        sharedPreferences?.edit()
            ?.putLong(WORKER_SYNC_VALIDATIONS_LAST_EXECUTION_MOMENT_KEY, timestampWhenWorkerExecuted)
            ?.apply()
    }

    private val WORKER_PREPARE_APPLICATION_LAST_EXECUTION_MOMENT_KEY: String =
        "lastPrepareApplicationWorkerExecutionMoment"

    fun setLastPrepareApplicationWorkerExecutionMoment(timestampWhenWorkerExecuted: Long) {
        sharedPreferences?.edit()
            ?.putLong(
                WORKER_PREPARE_APPLICATION_LAST_EXECUTION_MOMENT_KEY,
                timestampWhenWorkerExecuted
            )?.apply()
    }


    private val WORKER_REFRESH_ADDON_STIB_SECRETS_LAST_EXECUTION_MOMENT_KEY = "lastRefreshAddOnStibSecretsBackgroundWorkerExecutionMoment"
    fun setLastRefreshAddOnStibSecretsWorkerExecutionMoment(timestampWhenWorkerExecuted: Long) {
        sharedPreferences?.edit()
            ?.putLong(WORKER_REFRESH_ADDON_STIB_SECRETS_LAST_EXECUTION_MOMENT_KEY, timestampWhenWorkerExecuted)
            ?.apply()
    }

    private val WORKER_REFRESH_SERVICE_INFO_DATA_LAST_EXECUTION_MOMENT_KEY: String = "lastSyncServiceInfoDataWorkerExecutionMoment"
    fun setLastSyncServiceInfoDataWorkerExecutionMoment(timestampWhenWorkerExecuted: Long) {
        sharedPreferences?.edit()
            ?.putLong(WORKER_REFRESH_SERVICE_INFO_DATA_LAST_EXECUTION_MOMENT_KEY, timestampWhenWorkerExecuted)
            ?.apply()
    }

    private val WORKER_REFRESH_ADD_ON_KEYS_LAST_EXECUTION_MOMENT_KEY: String = "lastRefreshAddOnKeysWorkerExecutionMoment"
    fun setLastRefreshAddOnKeysWorkerExecutionMoment(timestampWhenWorkerExecuted: Long) {
        sharedPreferences?.edit()
            ?.putLong(WORKER_REFRESH_ADD_ON_KEYS_LAST_EXECUTION_MOMENT_KEY, timestampWhenWorkerExecuted)
            ?.apply()
    }


    private val WORKER_REFRESH_ZONE_LAST_EXECUTION_MOMENT_KEY: String = "lastRefreshZonesWorkerExecutionMoment"
    fun setLastRefreshZonesWorkerExecutionMoment(timestampWhenWorkerExecuted: Long) {
        sharedPreferences?.edit()
            ?.putLong(WORKER_REFRESH_ZONE_LAST_EXECUTION_MOMENT_KEY, timestampWhenWorkerExecuted)
            ?.apply()
    }


    private val SHARED_PREFERENCES_CUSTOMER_INFO_REMOTE_CUSTOMER_ID_KEY: String = "SHARED_PREFERENCES_REMOTE_CUSTOMER_ID"
    fun setRemoteCustomerId(remoteCustomerId: String) {
        sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_CUSTOMER_INFO_REMOTE_CUSTOMER_ID_KEY, remoteCustomerId)?.apply()
    }
    fun getRemoteCustomerId(): String {
        // Returns an empty string both when no id was saved and when the preferences are not
        // initialized.
        return sharedPreferences?.getString(SHARED_PREFERENCES_CUSTOMER_INFO_REMOTE_CUSTOMER_ID_KEY, "")?: ""
    }




    private val SHARED_PREFERENCES_APPLICATION_INFO_ENVIRONMENT_KEY: String = "SHARED_PREFERENCES_APPLICATION_INFO_ENVIRONMENT"
    /**
     * A null environment is stored as an empty string, which getEnvironment reads back as null.
     */
    fun setEnvironment(environment: Environment?) {
        try {
            sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_APPLICATION_INFO_ENVIRONMENT_KEY, environment?.name ?: "")?.apply()
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
        }
    }
    /**
     * A missing or blank name gives null; a name that matches no Environment constant makes
     * valueOf throw IllegalArgumentException, which is logged and also turned into null.
     */
    fun getEnvironment(): Environment? {
        return try {
            val environmentName = sharedPreferences?.getString(SHARED_PREFERENCES_APPLICATION_INFO_ENVIRONMENT_KEY, null)

            if (environmentName != null) {
                if (environmentName.isBlank()) {
                    null
                } else {
                    Environment.valueOf(environmentName)
                }
            } else {
                null
            }
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
            null
        }
    }




    private val SHARED_PREFERENCES_APPLICATION_INFO_ADD_ON_BACKGROUND_REFRESH_PERIOD_KEY: String = "SHARED_PREFERENCES_ADD_ON_BACKGROUND_REFRESH_PERIOD"
    fun setAddOnBackgroundRefreshPeriod(addOnBackgroundRefreshPeriod: Long) {
        sharedPreferences?.edit()?.putLong(SHARED_PREFERENCES_APPLICATION_INFO_ADD_ON_BACKGROUND_REFRESH_PERIOD_KEY, addOnBackgroundRefreshPeriod)?.apply()
    }
    fun getAddOnBackgroundRefreshPeriod(): Long {
        // Defaults to 24 * 60 * 60 = 86400, which shouldCallGetStibSecretFromApi treats as
        // seconds, both for a missing key and for uninitialized preferences.
        return sharedPreferences?.getLong(SHARED_PREFERENCES_APPLICATION_INFO_ADD_ON_BACKGROUND_REFRESH_PERIOD_KEY, 24 * 60 * 60) ?: (24 * 60 * 60)
    }




    private val SHARED_PREFERENCES_APPLICATION_INFO_LAST_SYMETRIC_KEY_PROVIDED: String = "SHARED_PREFERENCES_LAST_SYMETRIC_KEY_PROVIDED"
    fun setLastSymmetricKeyProvided(lastSymetricKeyProvided: String) {
        sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_APPLICATION_INFO_LAST_SYMETRIC_KEY_PROVIDED, lastSymetricKeyProvided)?.apply()
    }

    private val SHARED_PREFERENCES_APPLICATION_INFO_IS_INTEROP_ACTIVATED: String = "SHARED_PREFERENCES_IS_INTEROP_ACTIVATED"
    fun setInteropActivated(isInteropActivated: Boolean) {
        sharedPreferences?.edit()?.putBoolean(SHARED_PREFERENCES_APPLICATION_INFO_IS_INTEROP_ACTIVATED, isInteropActivated)?.apply()
    }




    private val SHARED_PREFERENCES_ADDON_KEYS_KEY:String = "SHARED_PREFERENCES_ADDON_KEYS"
    fun setAddOnKeysFromServerResponse(addOnKeysFromServerResponse: GetAddOnKeysFromServerResponse?) {
        // Gson turns a null response into the JSON text null, so a value is always written.
        sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_ADDON_KEYS_KEY, Gson().toJson(addOnKeysFromServerResponse))?.apply()
    }


    private val SHARED_PREFERENCES_ADD_ON_KEYS_FOR_NETWORKS: String = "SHARED_PREFERENCE_SAVED_ADD_ON_KEYS_FOR_NETWORKS"
    fun setAddOnKeys(savedAddOnKeys: SavedAddOnKeys) {
        sharedPreferences?.edit()?.let { editor ->
            var toSayJson: String = ""
            try {
                toSayJson = Gson().toJson(savedAddOnKeys)
            } catch (ex: Exception) {
                ErrorUtils.logException(ex)
            }
            editor.putString(SHARED_PREFERENCES_ADD_ON_KEYS_FOR_NETWORKS, toSayJson)?.apply()
        }
    }
    fun getAddOnKeysForNetworks(): SavedAddOnKeys {
        val savedAddOnKeys = sharedPreferences?.getString(SHARED_PREFERENCES_ADD_ON_KEYS_FOR_NETWORKS, "")?: ""

        // Blank stored text, which is also the default for a missing key, gives a fresh
        // SavedAddOnKeys, and a parse failure is logged and gives one too.
        return try {
            if (savedAddOnKeys.isBlank()) {
                SavedAddOnKeys()
            } else {
                Gson().fromJson(savedAddOnKeys, SavedAddOnKeys::class.java)
            }
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
            SavedAddOnKeys()
        }
    }


    private val SHARED_PREFERENCES_VIX_SECRETS: String = "SHARED_PREFERENCES_VIX_SECRETS"
    fun saveStibSecrets(newSecrets: StibSecretsResponse?) {
        try {
            // Epoch seconds, the same unit shouldCallGetStibSecretFromApi compares against; the
            // timestamp is written before the secrets, in a separate edit.
            val now = System.currentTimeMillis() / 1000L

            sharedPreferences?.edit()?.putLong(SHARED_PREFERENCES_LAST_TIMESTAMP_IN_SECONDS_WE_REFRESHED_GET_STIB_SECRETS, now)?.apply()
            // A null response is stored as the JSON text null, which getStibSecrets parses back to
            // null, so the next freshness check asks for a refresh.
            sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_VIX_SECRETS, Gson().toJson(newSecrets))?.apply()
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
        }
    }

    fun getStibSecrets() : StibSecretsResponse?{
        val gson = Gson()
        // Gson returns null for a missing key (empty text) and for uninitialized preferences (null
        // text); malformed JSON throws instead, and shouldCallGetStibSecretFromApi catches that.
        return gson.fromJson(sharedPreferences?.getString(SHARED_PREFERENCES_VIX_SECRETS, ""), StibSecretsResponse::class.java)
    }


    private val SHARED_PREFERENCES_ROLLBACK_VALIDATION_BACKUP: String = "SHARED_PREFERENCES_ROLLBACK_VALIDATION_BACKUP"
    fun setRollbackValidationBackup(rollbackValidationBackup: String) {
        sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_ROLLBACK_VALIDATION_BACKUP, rollbackValidationBackup)?.apply()
    }




    private val SHARED_PREFERENCES_LAST_ZONE_UPDATE_DATE_KEY: String = "SHARED_PREFERENCES_LAST_ZONE_UPDATE_DATE"
    /**
     * Passing null stores null, which SharedPreferences treats as removing the key.
     */
    fun setLastZoneUpdateDate(lastZoneUpdateDate: String?) {
        sharedPreferences?.edit()?.putString(SHARED_PREFERENCES_LAST_ZONE_UPDATE_DATE_KEY, lastZoneUpdateDate)?.apply()
    }




    private val SHARED_PREFERENCES_LAST_TIMESTAMP_IN_SECONDS_WE_REFRESHED_GET_STIB_SECRETS: String = "SHARED_PREFERENCES_LAST_TIMESTAMP_IN_SECONDS_WE_REFRESHED_GET_STIB_SECRETS"


    /**
     * Returns true whenever a refresh is due or the state cannot be judged: a period of -1, no
     * saved secrets, an expired timestamp or any exception all lead to true, and only a
     * still-fresh cache returns false.
     */
    fun shouldCallGetStibSecretFromApi() : Boolean {
        DataConverter.logDebug("shouldWeCallGetStibSecretFromApi function call")
        try {
            // get the addOnStibSecretsConfigurationPeriodRefreshInSeconds
            val addOnStibSecretsConfigurationPeriodRefreshInSeconds = getAddOnBackgroundRefreshPeriod()
            if (addOnStibSecretsConfigurationPeriodRefreshInSeconds == -1L) {
                DataConverter.logDebug("shouldWeCallGetStibSecretFromApi default addOnStibSecretsConfigurationPeriodRefreshInSeconds return default true value")
                return true
            }

            // so, we have a value for addOnStibSecretsConfigurationPeriodRefreshInSeconds, check the saved secrets
            val addonStibSecrets = getStibSecrets()
            if (addonStibSecrets == null) {
                DataConverter.logDebug("shouldWeCallGetStibSecretFromApi null addonStibSecrets return default true value")
                return true
            }

            // so, the addonStibSecrets has been refresh at least once
            // so, check if the last date of our saved value in parameters, is older than the refresh value
            val rawValue = sharedPreferences?.getLong(SHARED_PREFERENCES_LAST_TIMESTAMP_IN_SECONDS_WE_REFRESHED_GET_STIB_SECRETS, 0L)?: -1L
            // Example: secrets saved at 1000 with the default period 86400 give onDate 87400; at
            // now 50000 the cache is fresh and false is returned, and from 87400 on true is
            // returned. A missing timestamp reads as 0, so onDate equals the period alone and is
            // long past.
            val onDate: Long = rawValue + getAddOnBackgroundRefreshPeriod()
            val nowDate: Long = System.currentTimeMillis() / 1000L

            if (onDate > nowDate) {
                DataConverter.logDebug("shouldWeCallGetStibSecretFromApi ${onDate} is > to ${System.currentTimeMillis() / 1000L} return false")
                return false
            } else {
                DataConverter.logDebug("shouldWeCallGetStibSecretFromApi ${onDate} is <= to ${System.currentTimeMillis() / 1000L} return true")
            }
        } catch (ex : Exception) {
            ErrorUtils.logException(ex)
        }
        DataConverter.logDebug("shouldWeCallGetStibSecretFromApi return default true value")
        return true
    }

    /* Property forms of the accessors above, as the library's Kotlin code names them. */
    var remoteCustomerId: String
        /**
         * The JvmName renames are needed because the default JVM accessor names,
         * getRemoteCustomerId and setRemoteCustomerId, would clash with the explicit functions
         * above.
         */
        @JvmName("remoteCustomerIdValue") get() = getRemoteCustomerId()
        @JvmName("remoteCustomerIdUpdate") set(value) = setRemoteCustomerId(value)
    var addOnBackgroundRefreshPeriod: Long
        @JvmName("addOnBackgroundRefreshPeriodValue") get() = getAddOnBackgroundRefreshPeriod()
        @JvmName("addOnBackgroundRefreshPeriodUpdate") set(value) = setAddOnBackgroundRefreshPeriod(value)
    val environment: Environment?
        @JvmName("environmentValue") get() = getEnvironment()
    /**
     * The getter keeps its default JVM name isInteropActivated, which clashes with nothing, and
     * reads false when unset; only the setter needs renaming.
     */
    var isInteropActivated: Boolean
        get() = sharedPreferences?.getBoolean(SHARED_PREFERENCES_APPLICATION_INFO_IS_INTEROP_ACTIVATED, false) ?: false
        @JvmName("interopActivatedUpdate") set(value) = setInteropActivated(value)
    /**
     * Only the setter is renamed, since no getRollbackValidationBackup function exists; an unset
     * backup reads as an empty string.
     */
    var rollbackValidationBackup: String
        get() = sharedPreferences?.getString(SHARED_PREFERENCES_ROLLBACK_VALIDATION_BACKUP, "") ?: ""
        @JvmName("rollbackValidationBackupUpdate") set(value) = setRollbackValidationBackup(value)
    val addOnKeysForNetworks: SavedAddOnKeys
        @JvmName("addOnKeysForNetworksValue") get() = getAddOnKeysForNetworks()
    val stibSecrets: StibSecretsResponse?
        @JvmName("stibSecretsValue") get() = getStibSecrets()
}
