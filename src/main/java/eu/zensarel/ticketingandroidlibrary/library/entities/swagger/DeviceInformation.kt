/*
 * Describes the handset for API calls. The init block overwrites every constructor argument, so
 * callers cannot set these fields through the constructor.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class DeviceInformation(

    @SerializedName("manufacturer") @Expose var manufacturer: String? = null,
    @SerializedName("model") @Expose var model: String? = null,
    @SerializedName("product") @Expose var product: String? = null,
    @SerializedName("board") @Expose var board: String? = null,
    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("os") @Expose var os: String? = null,
    @SerializedName("os-version") @Expose var osVersion: String? = null
) {
    // Values always come from the running device, whatever was passed in
    init {
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        product = Build.PRODUCT
        board = Build.BOARD
        // id and os are fixed literals, identical on every device, while the other fields come
        // from android.os.Build.
        id = "android_id"
        os = "android"
        osVersion = Build.VERSION.RELEASE
    }
}
