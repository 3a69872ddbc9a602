/*
 * Gson maps the JSON key base64FileContent into fileContent, and reads the file name, a displayed
 * status text and a numeric status, all nullable.
 */
package be.evletor.mivb.mobile.galvinor.models

import com.google.gson.annotations.SerializedName

data class PurchaseProofResponse(
    @SerializedName("fileName")
    val fileName: String?,

    @SerializedName("base64FileContent")
    val fileContent: String?,

    @SerializedName("displayedStatus")
    val displayedStatus: String?,

    @SerializedName("status")
    val status: Int?
)
