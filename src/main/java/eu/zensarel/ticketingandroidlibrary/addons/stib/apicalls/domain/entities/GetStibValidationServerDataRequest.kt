/*
 * Gson request body that asks the server for validation data for one contract, identified by its
 * serial number and counter reference together with passenger count and first-travel timestamp.
 * @Expose marks each field for a Gson instance that excludes unannotated fields.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Only paramValidity (true) and publicKey (null) have defaults, so callers must pass every other
 * argument; a null publicKey is dropped from the JSON under Gson defaults.
 */
@Keep
data class GetStibValidationServerDataRequest(
    @Expose
    @SerializedName("header")
    val header: Header,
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
    val publicKey: String? = null
)
