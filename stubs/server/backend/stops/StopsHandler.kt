// Stand-in of the app backend for the stop screens, own code (see ../Backend.kt): a stop area's
// departures (REST id-44), its lines (id-45), its stops with lift and escalator status (id-57),
// one stop (id-51) and a line's timetable at a stop for a date (id-53), all computed from
// NetworkData and the stand-in's clock. It serves once Backend.handlers lists StopsHandler(this).
package stubs.backend.stops

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Exchange
import stubs.backend.Handler
import stubs.backend.NetworkData
import stubs.backend.NetworkHandler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

class StopsHandler(private val backend: Backend) : Handler {
    private val data get() = backend.network

    override fun register(routes: Routes) {
        routes.on("GET", "network/stop/departures/v2", Auth.ANY) { ex, _ ->
            val stop = stop(ex) ?: return@on status(404, "no such stop area")
            json(mapOf("CURRENT" to passages(stop).map { (line, direction) -> departures(line, direction, stop) },
                "CONNECTIONS" to emptyList<Any>()))
        }
        routes.on("GET", "network/stop/departures/connections/v2", Auth.ANY) { ex, _ ->
            val stop = stop(ex) ?: return@on status(404, "no such stop area")
            json(mapOf("CURRENT" to passages(stop).map { (line, direction) -> served(stop, line, direction) },
                "CONNECTIONS" to emptyList<Any>()))
        }
        routes.on("GET", "network/stoparea/detail/v2", Auth.ANY) { ex, _ ->
            val stop = stop(ex) ?: return@on status(404, "no such stop area")
            json(passages(stop).map { (line, direction) -> served(stop, line, direction) + equipment(stop) })
        }
        routes.on("GET", "network/stoparea/detail/([^/]+)", Auth.ANY) { _, m ->
            val stop = data.stop(m.groupValues[1]) ?: return@on status(404, "no such stop")
            json(NetworkHandler.stop(stop) + equipment(stop))
        }
        routes.on("GET", "timetable", Auth.ANY) { ex, _ ->
            val line = data.lines.firstOrNull { it.id == ex.query("line_id") } ?: return@on status(404, "no such line")
            val direction = line.directions.firstOrNull { ex.query("direction") in listOf(it.id, terminal(line, it)) } ?: line.directions[0]
            val index = direction.stops.indexOf(ex.query("stop_id"))
            if (index < 0) return@on status(404, "the line does not stop there")
            json(timetable(line, direction, index, day(ex.query("date"))))
        }
    }

    /** The stop area asked for (the app sends it as stop_id; in this network a stop area is one stop). */
    fun stop(ex: Exchange): NetworkData.Stop? = data.stop(ex.query("stop_id") ?: ex.query("stop_area_id") ?: "")

    /** Every line and direction that stops here and goes on from here. */
    fun passages(stop: NetworkData.Stop) = data.lines.flatMap { line ->
        line.directions.filter { stop.id in it.stops && it.stops.last() != stop.id }.map { line to it }
    }

    private fun served(stop: NetworkData.Stop, line: NetworkData.Line, direction: NetworkData.Direction) =
        NetworkHandler.stop(stop) + mapOf("LINE" to NetworkHandler.line(data, line, "FR"), "DIRECTION" to terminal(line, direction),
            "IS_TERMINUS" to (direction.stops.first() == stop.id))

    /** A direction as the app names it: the line's first direction runs to its TERMINAL_B (NetworkHandler.line), the other to TERMINAL_A. */
    private fun terminal(line: NetworkData.Line, direction: NetworkData.Direction) =
        if (direction == line.directions[0]) "TERMINAL_B" else "TERMINAL_A"

    /** The next two departures after the stand-in's clock, in minutes from now ("0" = leaving now). */
    fun departures(line: NetworkData.Line, direction: NetworkData.Direction, stop: NetworkData.Stop): Map<String, Any?> {
        val now = LocalTime.ofInstant(Instant.ofEpochMilli(backend.accounts.clock()), NetworkHandler.ZONE)
        val destination = data.stop(direction.stops.last())?.name
        val next = NetworkHandler.times(line, direction.stops.indexOf(stop.id)).filter { !it.isBefore(now.withSecond(0).withNano(0)) }.take(2)
        return served(stop, line, direction) + mapOf("NEXT_DEPARTURES" to next.map {
            mapOf("ARRIVAL_TIME" to Duration.between(now.withSecond(0).withNano(0), it).toMinutes().toString(),
                "DIRECTION_NAME" to destination, "THEORITCAL_TIME" to it.toString(), "DELAY" to 0, "PLATFORM" to null,
                "REAL_TIME_MESSAGE" to null)
        })
    }

    /** Metro stops are underground, with escalators (both ways) and a lift; the lift of LIFTS_OUT_OF_ORDER is broken. */
    private fun equipment(stop: NetworkData.Stop): Map<String, Any?> {
        val underground = data.lines.any { line -> line.mode == "METRO" && line.directions.any { stop.id in it.stops } }
        if (!underground) return mapOf("UNDERGROUND" to false)
        return mapOf("UNDERGROUND" to true, "LIFT" to mapOf("STATUS" to if (stop.id in LIFTS_OUT_OF_ORDER) "PANNE" else "OK"),
            "ESCALATOR" to mapOf("STATUS_IN" to "OK", "STATUS_OUT" to "OK"))
    }

    /** The day asked for: a plain date, or the app's UTC instant of Brussels midnight. */
    private fun day(date: String?): LocalDate = when {
        date.isNullOrEmpty() -> LocalDate.now(NetworkHandler.ZONE)
        date.length == 10 -> LocalDate.parse(date)
        else -> Instant.parse(date).atZone(NetworkHandler.ZONE).toLocalDate()
    }

    private fun timetable(line: NetworkData.Line, direction: NetworkData.Direction, index: Int, day: LocalDate) =
        mapOf("DATE" to day.toString(), "LINE_ID" to line.id, "STOP_ID" to direction.stops[index], "DIRECTION" to terminal(line, direction),
            "DESTINATION" to data.stop(direction.stops.last())?.name, "IS_TERMINUS" to (index == direction.stops.lastIndex),
            "TYPE" to mapOf("COLOR" to line.back, "DESCRIPTION" to line.mode), "NOTES" to emptyList<Any>(),
            "TIMES" to NetworkHandler.times(line, index).groupBy { it.hour }.map { (hour, times) ->
                mapOf("HOUR" to hour, "MINUTES" to times.map { mapOf("MINUTE" to it.minute) })
            })

    companion object {
        /** River Gate's lift is out of order (the network's messages say so too). */
        val LIFTS_OUT_OF_ORDER = setOf("1003")
    }
}
