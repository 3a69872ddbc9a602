/*
 * Builds a stop object for Gson from a StopResponse, copying fields in the constructor and
 * converting nested lines, coordinates and accessibility codes into their request types. Setters
 * are private, so only the init block writes the fields, and each field is serialised under the
 * uppercase key given by @SerializedName. A null response leaves every field null.
 */
package app.stop

import api.LineResponse
import app.core.common.StopPoint
import be.evletor.mivb.mobile.common.DirectionRequest
import be.evletor.mivb.mobile.common.LatLngRequest
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.line.LineRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import response.model.StopResponse

class StopRequest(stopResponse: StopResponse?) {
    @Expose
    @SerializedName("NAME")
    var name: String? = null
        private set

    @Expose
    @SerializedName("TYPE")
    var type: String? = null
        private set

    @Expose
    @SerializedName("REFERENCE")
    var reference: String? = null
        private set

    @Expose
    @SerializedName("LATLNG")
    var latLng: LatLngRequest? = null
        private set

    @Expose
    @SerializedName("CONNECTIONS")
    var connections: ArrayList<LineRequest?>? = null
        private set

    @Expose
    @SerializedName("TWIN_STOP")
    var twinStop: StopRequest? = null
        private set

    @Expose
    @SerializedName("STOP_AREA_ID")
    var stopAreaId: String? = null
        private set

    @Expose
    @SerializedName("LINE")
    var line: LineRequest? = null
        private set

    @Expose
    @SerializedName("FAVOURITE_ID")
    var favouriteId: String? = null
        private set

    @Expose
    @SerializedName("PMR")
    var pmr: PMR? = null
        private set

    init {
        if (stopResponse != null) {
            this.name = stopResponse.name
            this.type = stopResponse.type
            this.reference = stopResponse.id
            this.latLng = LatLngRequest(stopResponse.locationResponse)
            // When a response is given, connections is always a list, and it stays empty if the
            // response has no connections.
            this.connections = ArrayList<LineRequest?>()
            if (stopResponse.connections != null) {
                var connection: LineResponse
                for (connection2 in stopResponse.connections!!) {
                    connection = connection2
                    // The direction label uses terminal B's name when the direction is exactly
                    // TERMINAL_B, and terminal A's name for anything else, including null; a
                    // missing terminal gives a null label. detailAvailable counts as true only
                    // when it is present and true.
                    this.connections!!.add(
                        LineRequest(
                            connection.id,
                            connection.name,
                            StopPoint(connection.terminalA),
                            StopPoint(connection.terminalB),
                            connection.frontColor,
                            connection.backColor,
                            connection.mode,
                            connection.operator,
                            DirectionRequest(
                                connection.direction,
                                if ("TERMINAL_B" == connection.direction) (if (connection.terminalB != null) connection.terminalB!!.name else null) else (if (connection.terminalA != null) connection.terminalA!!.name else null)),
                            connection.favoriteId,
                            connection.pmr,
                            connection.detailAvailable != null && connection.detailAvailable as Boolean
                        )
                    )
                }
            }
            // The twin is always built, even from a null twinStop; a null twinStop yields a nested
            // StopRequest whose fields are all null, not a null reference.
            this.twinStop = StopRequest(stopResponse.twinStop)
            this.stopAreaId = stopResponse.stopAreaId
            this.line = LineRequest(stopResponse.line)
            this.favouriteId = stopResponse.favouriteId
            this.pmr = PMR.fromCode(stopResponse.pmr)
        }
    }
}
