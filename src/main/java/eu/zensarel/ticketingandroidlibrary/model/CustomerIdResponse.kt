/*
 * Response model that pairs the returned-data block with a customer-id string.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * customerId stays null when the key is absent.
 */
class CustomerIdResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("customer-id")
    @Expose
    val customerId: String? = null)
