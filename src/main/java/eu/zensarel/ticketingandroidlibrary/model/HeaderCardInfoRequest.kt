/*
 * Holds a header and card start-up data under header and card-information, matching the JSON shape
 * of CardInformationRequest.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

/**
 * Both fields default to null and cannot be reassigned after construction.
 */
class HeaderCardInfoRequest(
    @SerializedName("header")
    @Expose
    val header: ApplicationRequest? = null,
    @SerializedName("card-information")
    @Expose
    val cardInformation: StartUpData? = null)
