/*
 * Response model that holds only the returned-data block.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * returnedData stays null when the key is absent.
 */
class ReturnedDataResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null)
