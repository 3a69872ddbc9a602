package eu.zensarel.ticketingandroidlibrary.model4

import android.os.Build
import android.provider.Settings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.authconfig.AuthConfig

class DeviceInfo constructor(
    @field:Expose @field:SerializedName("manufacturer") private var manufacturer: String? = null,
    @field:Expose @field:SerializedName("model") private var model: String? = null,
    @field:Expose @field:SerializedName("product") private var product: String? = null,
    @field:Expose @field:SerializedName("board") private var board: String? = null,
    @field:Expose @field:SerializedName("id") private var deviceId: String? = null,
    @field:Expose @field:SerializedName("os") private var operatingSystem: String? = null,
    @field:Expose @field:SerializedName("os-version") private var osVersion: String? = null) {

    /**
     * Constructor arguments are always overwritten here, so passed values never reach the JSON;
     * fields describe the running device (its id the Android id, read through the library's
     * application context once SDKService has set it) and the OS name is fixed to "android".
     */
    init {
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        product = Build.PRODUCT
        board = Build.BOARD
        deviceId = AuthConfig.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        operatingSystem = "android"
        osVersion = Build.VERSION.RELEASE
    }
}
