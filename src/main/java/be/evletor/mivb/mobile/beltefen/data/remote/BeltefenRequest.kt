/*
 * Request body; Gson writes id as cardId and birthdate as birthDate.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class BeltefenRequest(
    @SerializedName("cardId")
    var id: String?,
    @SerializedName("birthDate")
    val birthdate: String?
)
