// Stand-in of the app backend: the line detail the lines tab opens (REST id-49 and id-52, POST with
// the line id in the path and direction TERMINAL_A / TERMINAL_B in the query): the stops of that
// direction (a stop a message of the line names flagged with it), the vehicles on the line now (computed from
// the schedule and the clock), the line's messages and its occupancy (as id-2 gives it). Own code, see ../Backend.kt; listed in Backend.handlers.
package stubs.backend.lines

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Handler
import stubs.backend.NetworkData
import stubs.backend.NetworkHandler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import stubs.backend.itinerary.ItineraryHandler
import java.time.Duration
import java.time.Instant
import java.time.LocalTime

class LineDetailHandler(private val backend: Backend) : Handler {

    override fun register(routes: Routes) {
        for (path in listOf("network/line/v3/([^/]+)", "network/line/light/([^/]+)")) {
            routes.on("POST", path, Auth.ANY) { ex, m ->
                val data = backend.network
                val line = data.lines.firstOrNull { it.id == m.groupValues[1] } ?: return@on status(404, "no such line")
                // Terminal A is the first stop of the first direction, so that direction heads to B.
                val direction = if (ex.query("direction") == "TERMINAL_A") line.directions.last() else line.directions.first()
                val detail = NetworkHandler.line(data, line, ex.language) + mapOf(
                    "DIRECTION" to (ex.query("direction") ?: "TERMINAL_B"),
                    "STOPS" to direction.stops.map { NetworkHandler.stop(data.stop(it)!!) + disruption(line, it) },
                    "POSITION_VEHICLE" to vehicles(line, direction).map { mapOf("REFERENCE" to it, "RELATIVE_POSITION" to "0") },
                )
                json(mapOf("LINE" to detail, "SIMILAR_LINES" to emptyList<Any>(),
                    "MESSAGES" to data.messages.filter { line.id in it.lines }.map { mapOf("HASH_ID" to Integer.toHexString(it.hashCode()), "MESSAGE" to NetworkHandler.message(data, it)) },
                    "OCCUPANCY" to ItineraryHandler.calendar(line, backend.accounts.clock())))
            }
        }
    }

    /** The stop each running vehicle of the direction is at: one leaves the first stop at every departure, 2 minutes a stop. */
    private fun vehicles(line: NetworkData.Line, direction: NetworkData.Direction): List<String> {
        val now = LocalTime.ofInstant(Instant.ofEpochMilli(backend.accounts.clock()), NetworkHandler.ZONE)
        return NetworkHandler.times(line, 0).filter { !it.isAfter(now) }
            .map { Duration.between(it, now).toMinutes() / 2 }
            .filter { it < direction.stops.size }
            .map { direction.stops[it.toInt()] }
    }

    /** A stop that a message of the line names is flagged with that message's hash id. */
    private fun disruption(line: NetworkData.Line, stop: String): Map<String, Any?> = backend.network.messages
        .filter { line.id in it.lines && stop in it.stops }.map { Integer.toHexString(it.hashCode()) }
        .let { ids -> if (ids.isEmpty()) emptyMap() else mapOf("PERTURBATION" to true, "PERTURBATION_ID" to ids) }
}
