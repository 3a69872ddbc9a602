/*
 * Stores string settings, such as the customer ID, in EncryptedSharedPreferences protected by a
 * keystore master key. getInstance creates one shared instance and calls initialize, which creates
 * the master key and then opens the encrypted preferences. Every getter and setter works on that
 * sharedPreferences field. Each method catches and logs exceptions, so if the preferences never
 * opened, reads return an empty string and writes are dropped.
 */
package eu.zensarel.ticketingandroidlibrary.securestorage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.Logger

class SecurePreferences {
    /**
     * lateinit: any access before initialize succeeds throws UninitializedPropertyAccessException.
     * getValue and putValue catch that exception.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var masterKey: MasterKey

    fun getCustomerId(): String {
        return getValue("customerId")
    }

    fun setCustomerId(value: String) {
        try {
            putValue("customerId", value)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so an
     * immediate read sees the new value.
     */
    fun putValue(key: String, value: String) {
        try {
            val prefs = sharedPreferences
            prefs.edit().putString(key, value).apply()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Overwrites these four keys with empty strings instead of removing them. Any other keys are
     * left as they are.
     */
    fun clearStoredKeys() {
        try {
            Logger.log("WILL REMOVE ALL STORED KEYS EXCEPT DATABASE PASSWORD")
            putValue("login", "")
            putValue("passphrase", "")
            putValue("password", "")
            putValue("customerId", "")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    fun getValue(key: String): String {
        return try {
            // A null from getString becomes an empty string, so callers cannot tell a missing key
            // from a stored empty value.
            return sharedPreferences.getString(key, "") ?: ""
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            ""
        }
    }

    fun initialize(context: Context) {
        try {
            // If key creation failed, masterKey stays uninitialized and the create call below
            // throws. The inner catch then logs it.
            if (!::masterKey.isInitialized) {
                createMasterKey(context.applicationContext)
            }
            // Once the preferences exist, further initialize calls do nothing.
            if (::sharedPreferences.isInitialized) {
                return
            }
            try {
                // AES256_SIV encrypts key names deterministically, so the same name always maps to
                // the same entry. AES256_GCM encrypts the values.
                sharedPreferences = EncryptedSharedPreferences.create(
                    context.applicationContext,
                    "",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    private fun createMasterKey(context: Context) {
        try {
            // Builds a 256-bit AES key usable for both encryption and decryption in GCM mode.
            // NoPadding is used because GCM needs no padding.
            val keyGenParameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
                "_androidx_security_master_key_",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setKeySize(256)
                .build()
            val builder = MasterKey.Builder(context)
            builder.setKeyGenParameterSpec(keyGenParameterSpec)
            masterKey = builder.build()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    fun setDefaultValue(value: String) {
        try {
            putValue("", value)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    companion object {
        var instance: SecurePreferences? = null
            private set

        /**
         * instance is assigned before initialize runs. If initialization fails, later calls return
         * the same object without calling initialize again.
         */
        fun getInstance(context: Context): SecurePreferences {
            try {
                if (instance == null) {
                    val created = SecurePreferences()
                    instance = created
                    created.initialize(context.applicationContext)
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            return instance!!
        }
    }
}
