/*
 * Holds one barcode ticket record for Gson; each property is bound to a hyphenated JSON key and
 * marked @Expose, so it is kept even when Gson excludes unexposed fields.
 */
package eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SncbBarCode(
    @SerializedName("barcode")
    @Expose
    var barCode: String = "",
    @SerializedName("departure-station-id")
    @Expose
    var departureStationId: String = "",
    @SerializedName("departure-station-name")
    @Expose
    var departureStationName: String = "",
    @SerializedName("destination-station-id")
    @Expose
    var destinationStationId: String = "",
    @SerializedName("destination-station-name")
    @Expose
    var destinationStationName: String = "",
    @SerializedName("long-sms-code")
    @Expose
    var longSmsCode: String = "",
    @SerializedName("product-id")
    @Expose
    var productId: String = "",
    @SerializedName("product-name")
    @Expose
    var productName: String = "",
    @SerializedName("short-sms-code")
    @Expose
    var shortSmsCode: String = "",
    @SerializedName("ticket-number")
    @Expose
    var ticketNumber: String = "",
    @SerializedName("travel-date")
    @Expose
    var travelDate: String = "",
)
