/*
 * Request model that sends a header together with device information under the keys header and
 * device.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.DeviceInfo

/**
 * Both fields are vars, so a caller can build the object empty and fill them in later.
 */
class DeviceHeaderRequest(
    @SerializedName("header")
    @Expose
    var header: ApplicationRequest? = null,
    @SerializedName("device")
    @Expose
    var device: DeviceInfo? = null)
