/*
 * Gson reads the CARD_ID and CARD_TYPE JSON keys into id and type.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class BeltefenTypeResponse(
  @SerializedName("CARD_ID")
  val id: String?,
  @SerializedName("CARD_TYPE")
  val type: String?
)
