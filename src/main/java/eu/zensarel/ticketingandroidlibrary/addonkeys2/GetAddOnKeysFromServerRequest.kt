package eu.zensarel.ticketingandroidlibrary.addonkeys2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

/**
 * Request for fetching add-on keys from the server.
 */
data class GetAddOnKeysFromServerRequest(
        @SerializedName("header") @Expose
        private val header : eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest? = null,

        @SerializedName("remote-customer-reference") @Expose
        private var remoteCustomerReference : String? = null
)
