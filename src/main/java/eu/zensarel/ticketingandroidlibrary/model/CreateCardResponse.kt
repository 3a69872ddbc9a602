/*
 * Response model that carries the returned-data block together with the TokenInfo found under the
 * create-card key.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData
import eu.zensarel.ticketingandroidlibrary.model4.TokenInfo

/**
 * A missing key leaves its field null.
 */
class CreateCardResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("create-card")
    @Expose
    val createCard: TokenInfo? = null
)
