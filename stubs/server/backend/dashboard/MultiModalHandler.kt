// Stand-in of the app backend for the dashboard, own code (see ../Backend.kt): other operators'
// points (REST id-60 `network/multimodal-point/v1`): a point's departures (train, De Lijn, TEC,
// every N minutes after the stand-in's clock) and a shared-mobility station (Villo docks).
// It serves once Backend.handlers lists MultiModalHandler(this).
package stubs.backend.dashboard

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Handler
import stubs.backend.NetworkHandler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import java.time.Instant
import java.time.LocalTime

class MultiModalHandler(private val backend: Backend) : Handler {
    /** An other operator's point with the lines leaving it (destination, first departure, every N minutes). */
    class Point(val id: String, val name: String, val operator: String, val lat: Double, val lng: Double,
                val lines: List<Triple<String, String, Int>> = emptyList(), val docks: Int = 0, val bikes: Int = 0)

    val points = listOf(
        Point("8813003", "Bruxelles-Central", "SNCB-NMBS", 50.8455, 4.3571,
            listOf(Triple("IC", "Liège-Guillemins", 20), Triple("S1", "Nivelles", 30))),
        Point("DL-301", "Brussel Noord", "DE-LIJN", 50.8603, 4.3612, listOf(Triple("270", "Grimbergen", 15))),
        Point("V-042", "Place de Brouckère", "VILLO", 50.8510, 4.3522, docks = 7, bikes = 13),
    )

    override fun register(routes: Routes) {
        routes.on("GET", "network/multimodal-point/v1", Auth.ANY) { ex, _ ->
            val point = points.firstOrNull { it.id == ex.query("origin") } ?: return@on status(404, "no such point")
            val now = LocalTime.ofInstant(Instant.ofEpochMilli(backend.accounts.clock()), NetworkHandler.ZONE)
                .withSecond(0).withNano(0)
            json(mapOf("REAL_TIME" to point.lines.map { line -> departures(point, line, now) }, "THEORETICAL_TIME" to emptyList<Any>()))
        }
        routes.on("GET", "network/multimodal-point/v1/station", Auth.ANY) { ex, _ ->
            val point = points.firstOrNull { it.id == ex.query("stop_code") && it.operator == ex.query("operator") }
                ?: return@on status(404, "no such station")
            json(mapOf("DISPLAY_NAME" to point.name, "LATLNG" to mapOf("LAT" to point.lat, "LNG" to point.lng),
                "DOCKING_POINT" to mapOf("DOCKS_AVAILABLE" to point.docks, "MECHANICAL_BIKE_AVAILABLE" to point.bikes)))
        }
    }

    /** The next three departures of a line from 05:00 on, every N minutes. */
    private fun departures(point: Point, line: Triple<String, String, Int>, now: LocalTime): Map<String, Any?> {
        val next = generateSequence(LocalTime.of(5, 0)) { t -> t.plusMinutes(line.third.toLong()).takeIf { it > t } }
            .filter { !it.isBefore(now) }.take(3).toList()
        return mapOf("JOURNEY_ID" to "${point.id}-${line.first}", "STOP_ID" to point.id, "NAME" to point.name,
            "LATLNG" to mapOf("LAT" to point.lat, "LNG" to point.lng), "OPERATOR" to point.operator,
            "LINE" to mapOf("LINE_ID" to line.first, "NAME" to line.first, "OPERATOR" to point.operator),
            "DESTINATION" to line.second, "DIRECTION" to line.second,
            "DEPARTURES" to next.map { mapOf("TIME" to it.toString(), "DESTINATION" to line.second, "DELAY" to 0, "IS_REAL_TIME" to true) })
    }
}
