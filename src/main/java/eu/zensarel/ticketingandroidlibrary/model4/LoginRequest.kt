/*
 * Builds the login payload written by Gson. The given language and service id are kept. Login,
 * password and passphrase are replaced in init by the secure-preference values under those keys,
 * and version is reset to the fixed build string, so those constructor arguments have no effect.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import java.util.Locale

class LoginRequest internal constructor(
    login: String? = "",
    password: String? = "",
    passphrase: String? ="",
    language: String? = Locale.getDefault().language,
    version: String? = "2.8.0-Production-Android-BMC",
    serviceId: Int? = 0,
    roomEncryptionKeyStrongReference: SecurePreferences)
{
    @Expose
    @SerializedName("login") private var login: String? = login
    @Expose
    @SerializedName("password") private var password: String? = password
    @Expose
    @SerializedName("passphrase") private var passphrase: String? = passphrase
    @Expose
    @SerializedName("language") private var language: String? = language
    @Expose
    @SerializedName("version") private var version: String? = version
    @Expose
    @SerializedName("service-id") private var serviceId: Int? = serviceId

    /**
     * The property initializers above run before this block, so these assignments override them.
     */
    init {
        this.login = roomEncryptionKeyStrongReference.getValue("login")
        this.password = roomEncryptionKeyStrongReference.getValue("password")
        this.passphrase = roomEncryptionKeyStrongReference.getValue("passphrase")
        this.version = "2.8.0-Production-Android-BMC"
    }
}
