/*
 * Pairs a request header with card start-up data, mapped by Gson to the JSON keys header and
 * card-information.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

/**
 * Every field defaults to null, so a missing key stays null.
 */
class CardInformationMessage(
    @SerializedName("header")
    @Expose
    val header: ApplicationRequest? = null,
    @SerializedName("card-information")
    @Expose
    val cardInformation: StartUpData? = null
)
