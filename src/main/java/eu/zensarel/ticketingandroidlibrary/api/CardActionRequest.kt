/*
 * Request body that Gson serializes for a card action: an ApplicationRequest header, an action
 * name, a remote customer id and StartUpData card information, each under a hyphenated JSON key.
 */
package eu.zensarel.ticketingandroidlibrary.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

/**
 * Every field defaults to null and is private with no getter, so only reflection such as Gson's
 * reads it.
 */
class CardActionRequest(
    @SerializedName("header")
    @Expose
    private val header: ApplicationRequest? = null,

    @SerializedName("action")
    @Expose
    private val action: String? = null,

    @SerializedName("remote-customer-id")
    @Expose
    private val remoteCustomerId: String? = null,

    @SerializedName("card-information")
    @Expose
    private val cardInformation: StartUpData? = null
)
