/*
 * Response to a service deletion with only returned-data, which stays null when the JSON has no
 * such key.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class DeleteServiceRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null
)
