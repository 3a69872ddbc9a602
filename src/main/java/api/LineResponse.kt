package api

import app.api.response.DepartureResponse
import app.api.response.TerminalResponse

import be.evletor.mivb.mobile.common.PMR

import com.google.gson.annotations.SerializedName

import response.model.StopResponse

import java.util.ArrayList

/**
 * JSON keys are upper case. stops and departures are declared as ArrayList, so Gson builds
 * ArrayLists. PMR, DETAIL_AVAILABLE and OCCUPANCY_STATUS may be absent; toLineDetail replaces the
 * last two with defaults.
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
    val direction: String?,
    @SerializedName("FAVOURITE_ID")
    val favoriteId: String?,
    @SerializedName("PMR")
    val pmr: PMR?,
    @SerializedName("DETAIL_AVAILABLE")
    val detailAvailable: Boolean?,
    @SerializedName("OCCUPANCY_STATUS")
    val occupancyStatus: Int?
)
