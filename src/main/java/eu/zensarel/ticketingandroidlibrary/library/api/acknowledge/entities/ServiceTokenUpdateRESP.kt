/*
 * Response to a service token update, carrying the returned-data block and a serial-number string.
 * Each stays null when its key is absent from the JSON.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class ServiceTokenUpdateRESP(
    @Expose
    @SerializedName("returned-data") var returnedData: ReturnedData? = null,
    @Expose
    @SerializedName("serial-number") var serialNumber: String? = null
)
