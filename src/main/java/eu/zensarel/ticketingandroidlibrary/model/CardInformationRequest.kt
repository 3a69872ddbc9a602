/*
 * Holds a request header and card start-up data under the JSON keys header and card-information,
 * the same layout as CardInformationMessage.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

/**
 * Both fields are read-only and default to null.
 */
class CardInformationRequest(
    @SerializedName("header")
    @Expose
    val header: ApplicationRequest? = null,
    @SerializedName("card-information")
    @Expose
    val cardInformation: StartUpData? = null)
