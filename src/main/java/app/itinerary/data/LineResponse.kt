/*
 * Holds one transit line decoded from JSON by Gson, with each uppercase key mapped to a property
 * through @SerializedName. Every property is nullable, so a key missing from the payload leaves
 * that property null.
 */
package app.itinerary.data

import app.api.response.DepartureResponse
import app.api.response.DirectionResponse
import app.api.response.TerminalResponse
import be.evletor.mivb.mobile.common.PMR
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import response.model.StopResponse

/**
 * Terminals, direction, stops and departures decode into their own response types. Renaming a
 * property is harmless, but editing an annotation string changes which key fills it, as with
 * FAVOURITE_ID feeding favoriteId.
 */
data class LineResponse(
    @SerializedName("LINE_ID")
    val id: String?,
    @SerializedName("NAME")
    val name: String?,
    @SerializedName("TYPE")
    val type: String?,
    @SerializedName("TERMINAL_A")
    val terminalA: TerminalResponse?,
    @SerializedName("TERMINAL_B")
    val terminalB: TerminalResponse?,
    @SerializedName("FRONT_COLOR")
    val frontColor: String?,
    @SerializedName("BACK_COLOR")
    val backColor: String?,
    @SerializedName("MODE")
    val mode: String?,
    @SerializedName("OPERATOR")
    val operator: String?,
    @SerializedName("STOPS")
    val stops: ArrayList<StopResponse>?,
    @SerializedName("DEPARTURES")
    val departures: ArrayList<DepartureResponse>?,
    @SerializedName("DIRECTION")
    val direction: DirectionResponse?,
    @SerializedName("FAVOURITE_ID")
    val favoriteId: String?,
    @SerializedName("PMR")
    val pmr: PMR?,
    @SerializedName("DETAIL_AVAILABLE")
    val detailAvailable: Boolean?,
    @SerializedName("OCCUPANCY_STATUS")
    val occupancyStatus: Int?
)
