/*
 * Wraps a request header, start-up card information and an SDK dump into one Gson-mapped response;
 * all three default to null.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump

class CardInfoResponse (
    @Expose
    @field:SerializedName("header")
    val header: ApplicationRequest? = null,

    @Expose
    @field:SerializedName("card-information")
    var cardInformation: StartUpData? = null,

    @Expose
    @field:SerializedName("dump")
    var dump:SdkDump? = null,

)
