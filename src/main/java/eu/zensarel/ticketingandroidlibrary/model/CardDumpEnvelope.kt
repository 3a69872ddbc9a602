/*
 * Bundles a request header, card information and a card dump into one object that Gson maps to the
 * JSON keys header, card-information and dump.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump

/**
 * dump is a var, unlike the other two fields, so it can be set after the header and card
 * information are fixed.
 */
class CardDumpEnvelope(
    @SerializedName("header")
    @Expose
    val header: ApplicationRequest? = null,
    @SerializedName("card-information")
    @Expose
    val cardInformation: StartUpData? = null,
    @SerializedName("dump")
    @Expose
    var dump: SdkDump? = null)
