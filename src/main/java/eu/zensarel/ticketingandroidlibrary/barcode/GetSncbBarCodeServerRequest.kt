/*
 * Defines the JSON body of a request for SNCB barcodes, which Gson writes under hyphenated keys: a
 * request header, customer and passenger details, expected price, travel and activation times, and
 * a public key.
 */
package eu.zensarel.ticketingandroidlibrary.barcode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

/**
 * All properties are private, so values can only be set through the constructor and Gson reads
 * them by reflection. secretKeySymmetric is the only argument without a default. The others start
 * as null, and Gson leaves null fields out of the JSON unless it is configured to serialize nulls.
 */
internal data class GetSncbBarCodeServerRequest(
    @SerializedName("header")
    @Expose
    private val header: ApplicationRequest? = null,
    @SerializedName("remote-customer-reference")
    @Expose
    private val remoteCustomerReference: String? = null,
    @SerializedName("secret-key-symmetric")
    @Expose
    private val secretKeySymmetric: String,
    @SerializedName("product-code")
    @Expose
    private val productCode: String? = null,
    @SerializedName("first-name")
    @Expose
    private val firstName: String? = null,
    @SerializedName("last-name")
    @Expose
    private val lastName: String? = null,
    @SerializedName("contract-serial-number")
    @Expose
    private val contractSerialNumber: String? = null,
    @SerializedName("passenger-total")
    @Expose
    private val passengerTotal: Int? = null,
    @SerializedName("expected-price")
    @Expose
    private val expectedPrice: Double? = null,
    @SerializedName("travel-first-date-and-time-stamp")
    @Expose
    private val travelFirstDateAndTimeStamp: String? = null,
    @SerializedName("activation-time-smartphone")
    @Expose
    private val activationTimeSmartphone: String? = null,
    @SerializedName("public-key")
    @Expose
    private val publicKey: String? = null
)
