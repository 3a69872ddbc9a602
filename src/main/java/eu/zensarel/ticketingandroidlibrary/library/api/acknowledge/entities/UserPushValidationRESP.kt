/*
 * Response to the validation push, with only returned-data. That field is null if the JSON omits
 * the key.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class UserPushValidationRESP(
    @Expose
    @SerializedName("returned-data")
    var returnedData: ReturnedData? = null
)
