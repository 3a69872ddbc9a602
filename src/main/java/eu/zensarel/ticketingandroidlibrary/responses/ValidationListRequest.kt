/*
 * Gson model that carries a header with an array of SyncRecord entries under validation-list; a
 * null array is left out of the JSON, since Gson skips nulls by default.
 */
package eu.zensarel.ticketingandroidlibrary.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord

class ValidationListRequest(
    @Expose @SerializedName(value = "header")
    var header: ApplicationRequest? = null,

    @Expose @SerializedName(value = "validation-list")
    var validationList: Array<SyncRecord>? = null
)
