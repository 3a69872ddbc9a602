/*
 * Response body carrying returned-data, the remote customer id and a numeric check result;
 * checkResult is a nullable Int, so readers must handle a missing value.
 */
package eu.zensarel.ticketingandroidlibrary.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class CheckResultResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("remote-customer-id")
    @Expose
    val remoteCustomerId: String? = null,

    @SerializedName("check-result")
    @Expose
    val checkResult: Int? = null
)
