/*
 * Request body for the SSE eligibility check, sending the header and device information. Both are
 * vars, so a caller can create it empty and assign them afterward.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.DeviceInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class SSEEligibilityREQ(
    @Expose
    @SerializedName("header") var header: Header? = null,
    @Expose
    @SerializedName("device") var device: DeviceInformation? = null
)
