/*
 * Holds the fields of a barcode server request as a Gson-mapped data class. Each property is
 * written under the hyphenated key in its @SerializedName, and @Expose keeps it included when Gson
 * is set to serialize only exposed fields.
 */
package eu.zensarel.ticketingandroidlibrary.delijnbarcode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

/**
 * Every property defaults to null, so callers set only what they need; Gson leaves null properties
 * out of the JSON unless it is built with serializeNulls.
 */
data class GetDelijnBarCodeServerRequest(
    @SerializedName("header") @Expose
    val header: ApplicationRequest? = null,
    @SerializedName("remote-customer-reference") @Expose
    val remoteCustomerReference: String?= null,
    @SerializedName("secret-key-symmetric") @Expose
    val secretKeySymetric: String?= null,
    @SerializedName("product-code") @Expose
    val productCode: String?= null,
    @SerializedName("first-name") @Expose
    val firstName: String?= null,
    @SerializedName("last-name") @Expose
    val lastName: String?= null,
    @SerializedName("contract-serial-number") @Expose
    val contractSerialNumber: String?= null,
    @SerializedName("passenger-total") @Expose
    val passengerTotal: Int?= null,
    @SerializedName("travel-first-date-and-time-stamp") @Expose
    val travelFirstDateAndTimeStamp: String?= null,
    @SerializedName("public-key") @Expose
    val publicKey: String?= null,
    @SerializedName("activation-time-smartphone") @Expose
    val activationTimeSmartphone: String?= null
)
