/*
 * Response body with only the returned-data block. Gson leaves it null when the JSON lacks that
 * key, so readers must null-check it.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class ExecutionRESP(
    @Expose
    @SerializedName("returned-data")
    var returnedData: ReturnedData? = null
)
