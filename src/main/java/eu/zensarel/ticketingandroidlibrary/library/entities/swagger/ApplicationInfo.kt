package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import config.ConfigStore
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Represents information about an application.
 *
 * @property login The login information for the application.
 * @property password The password for the application.
 * @property passphrase The passphrase for the application.
 * @property language The language setting for the application.
 * @property version The version of the application.
 * @property serviceId The ID of the service associated with the application.
 * @property weakReference A weak reference to the context associated with the application instance.
 */
@Keep
class ApplicationInfo(
    @Expose
    @SerializedName("login")
    var login: String? = "",

    @Expose
    @SerializedName("password")
    var password: String? = "",

    @Expose
    @SerializedName("passphrase")
    var passphrase: String? = "",

    @Expose
    @SerializedName("language")
    var language: String? = Locale.getDefault().language,

    @Expose
    @SerializedName("version")
    var version: String? = "2.5.1-Production-Android-BMC",

    @Expose
    @SerializedName("service-id")
    var serviceId: Int? = 0,

    private val weakReference: WeakReference<Context>
) {
    /**
     * This runs after the constructor parameters are assigned. Values passed for login, password,
     * passphrase and version are always replaced, while language and serviceId keep what was
     * passed.
     */
    init {
        login = ConfigStore(weakReference).getString("login")
        password = ConfigStore(weakReference).getString("password")
        passphrase = ConfigStore(weakReference).getString("passphrase")
        // The version is forced to this fixed string even when the caller supplied another.
        version = "2.5.1-Production-Android-BMC"
    }
}
