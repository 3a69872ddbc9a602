/*
 * Request body for fetching the add-on keys of one remote customer, mapped to hyphenated JSON keys
 * by Gson.
 */
package eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Both fields default to null, and remoteCustomerReference is a var that can be set after
 * construction.
 */
@Keep
data class GetAddOnKeysFromServerRequest(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @SerializedName("remote-customer-reference")
    @Expose
    var remoteCustomerReference: String? = null,
)
