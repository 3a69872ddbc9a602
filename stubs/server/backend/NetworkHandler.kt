// Stand-in of the app backend: the network (REST id-66 lines, id-40 / id-41
// stops, id-1 messages, id-36 news, id-53 timetable, id-43 next departures), computed from
// NetworkData. Own code, see Backend.kt.
package stubs.backend

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.cos
import kotlin.math.sqrt

class NetworkHandler(private val backend: Backend) : Handler {
    private val data get() = backend.network

    override fun register(routes: Routes) {
        routes.on("GET", "lines", Auth.ANY) { ex, _ -> json(data.lines.map { line(data, it, ex.language) }) }
        routes.on("GET", "search/line", Auth.ANY) { ex, _ ->
            val query = ex.query("query").orEmpty()
            json(data.lines.filter { it.name.startsWith(query, ignoreCase = true) }.map { line(data, it, ex.language) })
        }
        routes.on("GET", "network/stops/v2", Auth.ANY) { ex, _ ->
            val ids = ex.query("ids")?.split(',')
            json(data.stops.filter { ids == null || it.id in ids }.map { stop(it) })
        }
        routes.on("GET", "network/nearby", Auth.ANY) { ex, _ ->
            val lat = ex.query("lat")?.toDoubleOrNull() ?: return@on status(400, "lat and lng needed")
            val lng = ex.query("lng")?.toDoubleOrNull() ?: return@on status(400, "lat and lng needed")
            val radius = ex.query("radius")?.toDoubleOrNull() ?: 1000.0
            json(data.stops.map { it to metres(lat, lng, it) }.filter { it.second <= radius }.sortedBy { it.second }
                .map { (s, d) -> stop(s) + mapOf("DISTANCE" to d.toInt()) })
        }
        routes.on("GET", "messages", Auth.ANY) { ex, _ -> json(messages(ex.query("type"), null, null)) }
        routes.on("GET", "messages/([^/]+)/([^/]+)", Auth.ANY) { ex, m ->
            json(messages(ex.query("type"), m.groupValues[1], m.groupValues[2]))
        }
        routes.on("GET", "network/news", Auth.ANY) { _, _ ->
            json(data.news.map { mapOf("TITLE" to it.title, "URL" to it.url, "CONTENT" to it.content) })
        }
        routes.on("GET", "timetable", Auth.ANY) { ex, _ ->
            val (line, direction, index) = at(ex) ?: return@on status(404, "the line does not stop there")
            val date = ex.query("date")?.let(LocalDate::parse) ?: LocalDate.now(ZONE)
            json(mapOf("LINE_ID" to line.id, "STOP_ID" to direction.stops[index], "DIRECTION" to direction.id,
                "DATE" to date.toString(), "TIMES" to times(line, index).map { it.toString() }))
        }
        routes.on("GET", "network/stoparea/departures/next/v3", Auth.ANY) { ex, _ ->
            val stopId = ex.query("stop_id") ?: return@on status(400, "stop_id needed")
            val now = LocalTime.ofInstant(java.time.Instant.ofEpochMilli(backend.accounts.clock()), ZONE)
            json(data.lines.flatMap { line ->
                line.directions.filter { stopId in it.stops }.map { d ->
                    val next = times(line, d.stops.indexOf(stopId)).filter { it >= now }.take(2)
                    mapOf("LINE_ID" to line.id, "DIRECTION" to d.id, "DESTINATION" to data.stop(d.id)?.name,
                        "NEXT_DEPARTURES" to next.map { it.toString() },
                        "WAITING_MINUTES" to next.map { java.time.Duration.between(now, it).toMinutes() })
                }
            })
        }
    }

    private fun at(ex: Exchange): Triple<NetworkData.Line, NetworkData.Direction, Int>? {
        val line = data.lines.firstOrNull { it.id == ex.query("line_id") } ?: return null
        val direction = line.directions.firstOrNull { it.id == ex.query("direction") } ?: line.directions[0]
        val index = direction.stops.indexOf(ex.query("stop_id"))
        return if (index < 0) null else Triple(line, direction, index)
    }

    private fun messages(type: String?, lineId: String?, stopId: String?) = data.messages
        .filter { (type == null || it.type == type) && (lineId == null || lineId in it.lines) && (stopId == null || stopId in it.stops) }
        .map { message(data, it) }

    companion object {
        val ZONE: ZoneId = ZoneId.of("Europe/Brussels")

        /** Departures of a line at the index-th stop of a direction: every N minutes, 2 minutes a stop. */
        fun times(line: NetworkData.Line, index: Int): List<LocalTime> {
            val first = LocalTime.parse(line.first).plusMinutes(2L * index)
            val end = LocalTime.parse(line.last).let { if (it.isBefore(LocalTime.parse(line.first))) LocalTime.MAX else it }
            return generateSequence(first) { it.plusMinutes(line.everyMinutes.toLong()).takeIf { n -> n > it && n <= end } }.toList()
        }

        fun line(data: NetworkData, line: NetworkData.Line, language: String): Map<String, Any?> {
            val a = data.stop(line.directions[0].stops.first())!!
            val b = data.stop(line.directions[0].stops.last())!!
            return linkedMapOf("LINE_ID" to line.id, "NAME" to line.name, "TYPE" to line.mode, "MODE" to line.mode,
                "TERMINAL_A" to mapOf("ID" to a.id, "NAME" to a.name), "TERMINAL_B" to mapOf("ID" to b.id, "NAME" to b.name),
                "FRONT_COLOR" to line.front, "BACK_COLOR" to line.back, "LANGUAGE" to language,
                "DETAIL_AVAILABLE" to true, "PMR" to "NO_PMR", "OPERATOR" to "STIB-MIVB")
        }

        fun message(data: NetworkData, m: NetworkData.Message): Map<String, Any?> =
            mapOf("ID" to m.id, "HASH_ID" to Integer.toHexString(m.hashCode()), "TITLE" to m.title, "TYPE" to m.type,
                "MESSAGE_TEXT" to m.text, "MESSAGE_HTML" to "<p>${m.text}</p>",
                "RELATED_STOPS" to m.stops.mapNotNull { data.stop(it) }.map { stop(it) },
                "RELATED_LINES" to m.lines.mapNotNull { id -> data.lines.firstOrNull { it.id == id } }.map { line(data, it, "FR") },
                "FROM" to m.text, "TO" to null) // FROM: what the app reads as the content (Disruption.content)

        fun stop(stop: NetworkData.Stop): Map<String, Any?> = linkedMapOf("REFERENCE" to stop.id, "STOP_AREA_ID" to stop.id,
            "NAME" to stop.name, "TYPE" to "STOP", "LATLNG" to mapOf("LAT" to stop.lat, "LNG" to stop.lng))

        fun metres(lat: Double, lng: Double, stop: NetworkData.Stop): Double {
            val dy = (stop.lat - lat) * 111_320.0
            val dx = (stop.lng - lng) * 111_320.0 * cos(Math.toRadians(lat))
            return sqrt(dx * dx + dy * dy)
        }
    }
}
