/*
 * Response body holding a customer id and a remote customer reference, both nullable.
 */
package eu.zensarel.ticketingandroidlibrary.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RetrieveCustomerInformationResponse(
    @SerializedName("customer-id")
    @Expose
    val customerId: String? = null,

    @SerializedName("remote-customer-reference")
    @Expose
    val remoteCustomerReference: String? = null
) {

    /**
     * Replaces the data-class default with a RetrieveCustomerInformationRESP prefix; the reference
     * prints under the label remoteCustomerId.
     */
    override fun toString(): String =
        "RetrieveCustomerInformationRESP(customerId=$customerId, remoteCustomerId=$remoteCustomerReference)"
}
