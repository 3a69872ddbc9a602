/*
 * Gson maps a disruption JSON object with upper-case keys onto this data class, and a key absent
 * from the JSON leaves its nullable field null.
 */
package app.disruption2

import com.google.gson.annotations.SerializedName
import api.LineResponse
import response.model.StopResponse

/**
 * RELATED_STOPS and RELATED_LINES deserialize into nested StopResponse and LineResponse lists.
 */
data class DisruptionResponse(
    @SerializedName("ID")
    val id: String?,

    @SerializedName("HASH_ID")
    val hashId: String?,

    @SerializedName("TITLE")
    val title: String?,

    @SerializedName("TYPE")
    val type: String?,

    @SerializedName("MESSAGE_TEXT")
    val messageText: String?,

    @SerializedName("MESSAGE_HTML")
    val messageHTML: String?,

    @SerializedName("RELATED_STOPS")
    val relatedStops: ArrayList<StopResponse>?,

    @SerializedName("RELATED_LINES")
    val lines: ArrayList<LineResponse>?,

    @SerializedName("FROM")
    val from: String?,

    @SerializedName("TO")
    val to: String?
)
