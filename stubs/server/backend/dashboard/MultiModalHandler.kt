// Stand-in of the app backend for the dashboard, own code (see ../Backend.kt): other operators'
// points (REST id-60 `network/multimodal-point/v1`): a point's departures (train, De Lijn, every N
// minutes after the stand-in's clock), one journey's stops (`/line`) and a shared-mobility station
// (`/station`, Villo docks).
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
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class MultiModalHandler(private val backend: Backend) : Handler {
    /** A line leaving a point every N minutes from 05:00, with the stops after it (10 minutes apart). */
    class Line(val name: String, val everyMinutes: Int, val stops: List<String>)

    /** An other operator's point with the lines leaving it, or a station's docks and bikes. */
    class Point(val id: String, val name: String, val operator: String, val lat: Double, val lng: Double,
                val lines: List<Line> = emptyList(), val docks: Int = 0, val bikes: Int = 0, val address: Map<String, String>? = null)

    val points = listOf(
        Point("8813003", "Bruxelles-Central", "SNCB-NMBS", 50.8455, 4.3571, listOf(
            Line("IC", 20, listOf("Bruxelles-Nord", "Leuven", "Liège-Guillemins")),
            Line("S1", 30, listOf("Bruxelles-Midi", "Waterloo", "Nivelles")))),
        Point("DL-301", "Brussel Noord", "DE-LIJN", 50.8603, 4.3612, listOf(Line("270", 15, listOf("Vilvoorde", "Grimbergen")))),
        Point("V-042", "Place de Brouckère", "VILLO", 50.8510, 4.3522, docks = 7, bikes = 13, address = mapOf("STREET" to "Place de Brouckère", "POSTAL_CODE" to "1000", "LOCALITY" to "Bruxelles")),
    )

    /** How many times a point's departures were asked. */
    var departuresAsked = 0

    override fun register(routes: Routes) {
        routes.on("GET", "network/multimodal-point/v1", Auth.ANY) { ex, _ ->
            departuresAsked++
            val point = points.firstOrNull { it.id == ex.query("origin") } ?: return@on status(404, "no such point")
            json(mapOf("REAL_TIME" to point.lines.map { line -> departures(point, line, now(backend)) }, "THEORETICAL_TIME" to emptyList<Any>()))
        }
        // A journey ("<point>-<line>", as the departures give it): its next departure and the stops after it.
        routes.on("GET", "network/multimodal-point/v1/line", Auth.ANY) { ex, _ ->
            val point = points.firstOrNull { ex.query("stop_code")?.startsWith(it.id + "-") == true && it.operator == ex.query("operator") }
            val line = point?.lines?.firstOrNull { ex.query("stop_code") == "${point.id}-${it.name}" } ?: return@on status(404, "no such journey")
            val leaves = next(line, now(backend)).firstOrNull() ?: return@on status(404, "no more departures today")
            json(mapOf("JOURNEY_ID" to "${point.id}-${line.name}", "OPERATOR" to point.operator,
                "LINE" to mapOf("LINE_ID" to line.name, "NAME" to line.name, "OPERATOR" to point.operator),
                "DESTINATION" to line.stops.last(), "DEPARTURE" to iso(leaves),
                "ARRIVAL" to iso(leaves.plusMinutes(10L * line.stops.size)),
                "STOPS" to line.stops.mapIndexed { i, name -> mapOf("STOP_ID" to "${point.id}-${line.name}-${i + 1}", "NAME" to name,
                    "OPERATOR" to point.operator, "THEORETICAL_TIME" to iso(leaves.plusMinutes(10L * (i + 1))), "DELAY" to "0") }))
        }
        routes.on("GET", "network/multimodal-point/v1/station", Auth.ANY) { ex, _ ->
            val point = points.firstOrNull { it.id == ex.query("stop_code") && it.operator == ex.query("operator") }
                ?: return@on status(404, "no such station")
            json(mapOf("DISPLAY_NAME" to point.name, "ADDRESS" to point.address, "LATLNG" to mapOf("LAT" to point.lat, "LNG" to point.lng),
                "DOCKING_POINT" to mapOf("DOCKS_AVAILABLE" to point.docks, "MECHANICAL_BIKE_AVAILABLE" to point.bikes)))
        }
    }

    private fun now(backend: Backend) =
        LocalTime.ofInstant(Instant.ofEpochMilli(backend.accounts.clock()), NetworkHandler.ZONE).withSecond(0).withNano(0)

    /** A time of the stand-in's day as the app reads it (ISO date-time with offset). */
    private fun iso(time: LocalTime) = ZonedDateTime.of(LocalDate.ofInstant(Instant.ofEpochMilli(backend.accounts.clock()), NetworkHandler.ZONE), time,
        NetworkHandler.ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))

    /** The line's departures from 05:00 on, every N minutes, from now. */
    private fun next(line: Line, now: LocalTime) =
        generateSequence(LocalTime.of(5, 0)) { t -> t.plusMinutes(line.everyMinutes.toLong()).takeIf { it > t } }.filter { !it.isBefore(now) }

    /** The next three departures of a line at its point. */
    private fun departures(point: Point, line: Line, now: LocalTime): Map<String, Any?> {
        val destination = line.stops.last()
        return mapOf("JOURNEY_ID" to "${point.id}-${line.name}", "STOP_ID" to point.id, "NAME" to point.name,
            "LATLNG" to mapOf("LAT" to point.lat, "LNG" to point.lng), "OPERATOR" to point.operator,
            "LINE" to mapOf("LINE_ID" to line.name, "NAME" to line.name, "OPERATOR" to point.operator),
            "DESTINATION" to destination, "DIRECTION" to destination,
            "DEPARTURES" to next(line, now).take(3).toList().map { mapOf("TIME" to iso(it), "DESTINATION" to destination, "DELAY" to 0, "IS_REAL_TIME" to true) })
    }
}
