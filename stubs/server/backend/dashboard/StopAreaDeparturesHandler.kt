// Stand-in of the app backend for the dashboard's stop panel, own code (see ../Backend.kt): a stop area's
// departures (REST id-42 `network/stoparea/departures/v3`, stop_id = the stop area): each line and direction
// leaving it with its next two departures after the stand-in's clock (StopsHandler's rows, as id-44 gives
// them), the soonest first. It serves once Backend.handlers lists StopAreaDeparturesHandler(this).
package stubs.backend.dashboard

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Handler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import stubs.backend.stops.StopsHandler

class StopAreaDeparturesHandler(backend: Backend) : Handler {
    private val stops = StopsHandler(backend)

    override fun register(routes: Routes) {
        routes.on("GET", "network/stoparea/departures/v3", Auth.ANY) { ex, _ ->
            val stop = stops.stop(ex) ?: return@on status(404, "no such stop area")
            json(stops.passages(stop).map { (line, direction) -> stops.departures(line, direction, stop) }
                .sortedBy { row -> ((row["NEXT_DEPARTURES"] as List<*>).firstOrNull() as Map<*, *>?)?.get("THEORITCAL_TIME") as String? ?: "99" })
        }
    }
}
