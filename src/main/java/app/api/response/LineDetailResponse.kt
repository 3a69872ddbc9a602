/*
 * Bundles a line's details as Gson reads them: the line itself, its SIMILAR_LINES list, disruption
 * messages and an occupancy calendar. Each is left null when its key is missing.
 */
package app.api.response

import app.disruption2.LineDetailDisruptionResponse
import be.evletor.mivb.mobile.line.LineInfo
import com.google.gson.annotations.SerializedName
import occupancy.ServiceCalendar

data class LineDetailResponse(
    @SerializedName("LINE") val line: LineInfo?,
    @SerializedName("SIMILAR_LINES") val similarLines: ArrayList<LineInfo>?,
    @SerializedName("MESSAGES") val lineDetailDisruptions: List<LineDetailDisruptionResponse>?,
    @SerializedName("OCCUPANCY") val occupancy: ServiceCalendar?
)
