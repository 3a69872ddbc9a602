package eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * The JSON key "remote-customer-id" is read into beltefenNumber. Any key missing from the response
 * leaves its field null.
 */
@Keep
class CheckBeltefenNumberRESP (
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("remote-customer-id")
    val beltefenNumber: String? = null,

    @Expose
    @SerializedName("check-result")
    val checkResult: Int? = null,
)
