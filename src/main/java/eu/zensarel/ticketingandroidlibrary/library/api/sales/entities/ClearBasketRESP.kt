/*
 * Response to clearing the basket, holding only the server's returned-data block.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * returnedData is null when the key is absent from the JSON.
 */
@Keep
class ClearBasketRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
)
