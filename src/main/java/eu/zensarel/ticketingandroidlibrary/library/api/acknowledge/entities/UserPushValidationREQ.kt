/*
 * Request body that sends a list of SDKValidation records under validation-list, next to the
 * header. The list is a Kotlin Array, which Gson writes and reads as a JSON array.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header
import eu.zensarel.ticketingandroidlibrary.validation.entities.SDKValidation

@Keep
class UserPushValidationREQ(
    @Expose
    @SerializedName("header")
    var header: Header? = null,
    @Expose
    @SerializedName("validation-list")
    var validationList: Array<SDKValidation>? = null
)
