/*
 * Request body for the validation server data call, with each field mapped to a hyphenated JSON
 * key by SerializedName.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

/**
 * Fields other than paramValidity, publicKey and activationTimeSmartphone have no default and must
 * always be given; paramValidity defaults to true and the other two to null.
 */
data class GetStibValidationServerDataRequest(
    @Expose
    @SerializedName("header")
    val header: ApplicationRequest,

    @Expose
    @SerializedName("contract-serial-number")
    val contractSerialNumber: String,

    @Expose
    @SerializedName("counter-reference")
    val counterReference: Int,

    @Expose
    @SerializedName("param-validity")
    val paramValidity: Boolean = true,

    @Expose
    @SerializedName("passenger-total")
    val passengerTotal: Int,

    @Expose
    @SerializedName("remote-customer-reference")
    val remoteCustomerReference: String,

    @Expose
    @SerializedName("travel-first-date-and-time-stamp")
    val travelFirstDateAndTimeStamp: String,

    @Expose
    @SerializedName("public-key")
    val publicKey: String? = null,

    @Expose
    @SerializedName("activation-time-smartphone")
    val activationTimeSmartphone: String? = null
)
