/*
 * Request body asking the server for Delijn barcodes. It carries the remote customer reference, a
 * symmetric secret key and a public key, the product code and contract serial number, the
 * traveller's first and last name, the passenger total and the first travel timestamp as a string.
 */
package eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Every field is a nullable val that defaults to null, so the object is fixed once built; the
 * Kotlin name secretKeySymetric differs from its JSON key secret-key-symmetric, and renaming the
 * property leaves the wire name unchanged.
 */
@Keep
data class GetDelijnBarCodeServerRequest(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("remote-customer-reference")
    val remoteCustomerReference: String? = null,

    @Expose
    @SerializedName("secret-key-symmetric")
    val secretKeySymetric: String? = null,

    @Expose
    @SerializedName("product-code")
    val productCode: String? = null,

    @Expose
    @SerializedName("first-name")
    val firstName: String? = null,

    @Expose
    @SerializedName("last-name")
    val lastName: String? = null,

    @Expose
    @SerializedName("contract-serial-number")
    val contractSerialNumber: String? = null,

    @Expose
    @SerializedName("passenger-total")
    val passengerTotal: Int? = null,

    @Expose
    @SerializedName("travel-first-date-and-time-stamp")
    val travelFirstDateAndTimeStamp: String? = null,

    @Expose
    @SerializedName("public-key")
    val publicKey: String? = null,
)
