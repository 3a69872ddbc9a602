// Stand-in of the app backend: itineraries (REST id-4, itineraries/advanced/v2) computed over the
// schedules of NetworkData, place search by text and position (id-8, places/search), combined
// search (id-12), searched places (id-13, id-14), place details (id-5, places/detail) and a line's
// occupancy by hour (id-2, network/line/services/{line}). Own code, see ../Backend.kt; listed there as ItineraryHandler(this).
package stubs.backend.itinerary

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Exchange
import stubs.backend.Handler
import stubs.backend.NetworkData
import stubs.backend.NetworkHandler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.ceil

class ItineraryHandler(private val backend: Backend) : Handler {
    private val data get() = backend.network
    private val searched = HashMap<String, MutableList<Map<*, *>>>()

    override fun register(routes: Routes) {
        routes.on("GET", "itineraries/advanced/v2", Auth.ANY) { ex, _ -> itineraries(ex) }
        routes.on("GET", "places/search", Auth.ANY) { ex, _ ->
            val query = ex.query("query").orEmpty()
            val lat = ex.query("lat")?.toDoubleOrNull()
            val lng = ex.query("lng")?.toDoubleOrNull()
            val found = data.stops.filter { it.name.contains(query, ignoreCase = true) }
                .map { it to if (lat != null && lng != null) NetworkHandler.metres(lat, lng, it) else null }
                .sortedBy { it.second ?: 0.0 }
            json(found.take(ex.query("limit")?.toIntOrNull() ?: 20).map { (s, d) -> place(s) + mapOf("DISTANCE" to d) })
        }
        // Combined search (id-12): stop areas, points of interest, addresses and lines whose name holds the text.
        routes.on("GET", "combined/search", Auth.ANY) { ex, _ ->
            val query = ex.query("query").orEmpty()
            val lines = data.lines.filter { it.name.contains(query, ignoreCase = true) }
            json(mapOf(
                "PLACES" to mapOf("STOPAREAS" to data.stops.filter { it.name.contains(query, ignoreCase = true) }.map { place(it) },
                    "GOOGLE_POIS" to places(query, "POI", "GOOGLE_POI"), "GOOGLE_PLACES" to places(query, "ADDRESS", "GOOGLE_PLACE")),
                "LINES" to listOf("METRO", "TRAM", "BUS").associateWith { mode ->
                    lines.filter { it.mode == mode }.map { NetworkHandler.line(data, it, ex.language) } },
            ))
        }
        // Searched places (id-13 posts them, id-14 lists them, latest first) of the caller's token.
        routes.on("POST", "searched-places", Auth.ANY) { ex, _ ->
            val posted = ex.body().asJsonArray.map { Backend.gson.fromJson(it, Map::class.java) }
            val mine = searched.getOrPut(ex.token.orEmpty()) { ArrayList() }
            posted.forEach { p -> mine.removeAll { it["NAME"] == p["NAME"] }; mine.add(0, p) }
            json(mine)
        }
        routes.on("GET", "searched-places/v2", Auth.ANY) { ex, _ ->
            json(mapOf("TOP-RECENT-SEARCHES" to emptyList<Any>(), "RECENT-SEARCHES" to searched[ex.token.orEmpty()].orEmpty()))
        }
        // A line's occupancy (id-2): its calendar (below).
        routes.on("GET", "network/line/services/+([^/]+)", Auth.ANY) { _, m ->
            val line = data.lines.firstOrNull { it.id == m.groupValues[1] } ?: return@on status(404, "no such line")
            json(mapOf("LINE" to NetworkHandler.line(data, line, "FR"), "OCCUPANCY" to calendar(line, backend.accounts.clock())))
        }
        routes.on("GET", "places/detail", Auth.ANY) { ex, _ ->
            val stop = data.stop(ex.query("id").orEmpty()) ?: return@on status(404, "no such place")
            json(place(stop))
        }
    }

    /** A place of the request: a stop by its reference, or a named position. */
    private class Point(val name: String, val lat: Double, val lng: Double, val stopId: String? = null)

    private sealed class Leg(val from: Point, val to: Point, val start: Int, val end: Int)
    private class Walk(from: Point, to: Point, start: Int, end: Int, val metres: Double) : Leg(from, to, start, end)
    private class Ride(from: Point, to: Point, start: Int, end: Int, val line: NetworkData.Line,
                       val direction: NetworkData.Direction, val board: Int, val alight: Int) : Leg(from, to, start, end)

    private class Label(val time: Int, val legs: List<Leg>)

    private fun point(ex: Exchange, key: String): Point? {
        ex.query(key)?.let { id -> data.stop(id)?.let { return at(it) } }
        val lat = ex.query("${key}_lat")?.toDoubleOrNull() ?: return null
        val lng = ex.query("${key}_lng")?.toDoubleOrNull() ?: return null
        return Point(ex.query("${key}_name").orEmpty(), lat, lng)
    }

    private fun at(stop: NetworkData.Stop) = Point(stop.name, stop.lat, stop.lng, stop.id)

    private fun metres(a: Point, b: Point) =
        NetworkHandler.metres(a.lat, a.lng, NetworkData.Stop("", "", b.lat, b.lng))

    private fun walkMinutes(metres: Double) = ceil(metres / WALK_METRES_A_MINUTE).toInt()

    private fun walk(from: Point, to: Point, start: Int): Walk {
        val d = metres(from, to)
        return Walk(from, to, start, start + walkMinutes(d), d)
    }

    private fun itineraries(ex: Exchange): okhttp3.mockwebserver.MockResponse {
        val from = point(ex, "from") ?: return status(400, "from or from_lat/from_lng needed")
        val to = point(ex, "to") ?: return status(400, "to or to_lat/to_lng needed")
        val instant = ex.query("date_time")?.let { runCatching { Instant.parse(it) }.getOrNull() }
            ?: Instant.ofEpochMilli(backend.accounts.clock())
        val local = instant.atZone(NetworkHandler.ZONE)
        val minute = local.hour * 60 + local.minute
        // Modes switched off by consider_*=false, operators listed in skip_transporters (all the
        // made-up network runs as STIB-MIVB); need_accessibility=true boards and alights only at step-free stops.
        val skipped = ex.request.requestUrl!!.queryParameterValues("skip_transporters")
        val lines = data.lines.filter { line ->
            "STIB-MIVB" !in skipped && ex.query("consider_${line.mode.lowercase()}") != "false"
        }
        val stepFree = ex.query("need_accessibility") == "true"
        fun latest(starts: IntProgression, keep: (List<Leg>) -> Boolean) =
            starts.flatMap { search(from, to, it, lines, stepFree) }.filter(keep)
                .groupBy { legs -> legs.count { it is Ride } }.values.map { same -> same.maxBy { it.first().start } }
        val journeys = when (ex.query("time_type")) {
            // For each number of vehicles, the latest departure that still arrives in time.
            "SPECIFIED_ARRIVAL_TIME" -> latest(minute - 120..minute step 5) { it.last().end <= minute }
            // The last departures of the day: for each number of vehicles, the latest that still runs.
            "LATEST" -> latest(minute until 24 * 60 step 5) { legs -> legs.any { it is Ride } }
            else -> search(from, to, minute, lines, stepFree)
        }
        // None found: an empty answer, as the app reads "no itinerary" (EMPTY_RETURNED_BODY).
        if (journeys.isEmpty()) return okhttp3.mockwebserver.MockResponse().setResponseCode(204)
        val sorted = journeys.sortedWith(compareBy({ it.last().end }, { -it.first().start }))
        val ids = sorted.indices.map { "IT-${it + 1}" }
        fun best(key: (List<Leg>) -> Number): List<String> {
            val min = sorted.minOfOrNull { key(it).toDouble() } ?: return emptyList()
            return sorted.indices.filter { key(sorted[it]).toDouble() == min }.map { ids[it] }
        }
        return json(mapOf(
            "ITINERARIES" to sorted.mapIndexed { i, legs -> itinerary(ids[i], legs, local.toLocalDate(), ex.language) },
            "FASTEST" to best { it.last().end - it.first().start },
            "LESS_TRANSITS" to best { legs -> legs.count { it is Ride } },
            "LESS_WALKING" to best { legs -> legs.filterIsInstance<Walk>().sumOf { it.metres } },
            "LEAVE_THE_SOONEST" to best { it.first().start },
            // The network's messages about the stops and lines of these journeys; their places name them (PERTURBATION_ID).
            "MESSAGES" to data.messages.filter { m -> sorted.flatten().any { leg -> m.concerns(leg.from) || m.concerns(leg.to) ||
                    (leg is Ride && leg.line.id in m.lines) } }
                .map { mapOf("ID" to it.id, "HASH_ID" to Integer.toHexString(it.hashCode()), "MESSAGE" to NetworkHandler.message(data, it)) },
        ))
    }

    /**
     * Earliest arrival by rounds (round k = at most k vehicles): each round boards, at every stop
     * reached in the round before, the first departure of the line from that stop, then walks to
     * stops nearby. A round that arrives earlier than all fewer-vehicle ones adds a journey; a
     * short walk all the way is one too.
     */
    private fun search(from: Point, to: Point, start: Int, lines: List<NetworkData.Line>, stepFree: Boolean): List<List<Leg>> {
        val journeys = ArrayList<List<Leg>>()
        if (metres(from, to) <= MAX_WALK) journeys.add(listOf(walk(from, to, start)))
        var previous = HashMap<String, Label>()
        for (stop in data.stops) {
            val p = at(stop)
            if (stop.id == from.stopId) previous[stop.id] = Label(start, emptyList())
            else if (metres(from, p) < 1.0) previous[stop.id] = Label(start, emptyList())
            else if (metres(from, p) <= MAX_WALK) previous[stop.id] = walk(from, p, start).let { Label(it.end, listOf(it)) }
        }
        var bestArrival = journeys.firstOrNull()?.last()?.end ?: Int.MAX_VALUE
        repeat(MAX_VEHICLES) {
            val current = HashMap(previous)
            val reached = HashSet<String>()
            for (line in lines) for (direction in line.directions) {
                var board: Pair<Int, Int>? = null
                var boardLabel: Label? = null
                direction.stops.forEachIndexed { i, id ->
                    val usable = !stepFree || data.stop(id)!!.stepFree != false
                    board?.let { (b, dep) ->
                        val arrival = dep + 2 * (i - b)
                        if (usable && arrival < (current[id]?.time ?: Int.MAX_VALUE)) {
                            val ride = Ride(at(data.stop(direction.stops[b])!!), at(data.stop(id)!!), dep, arrival, line, direction, b, i)
                            current[id] = Label(arrival, boardLabel!!.legs + ride)
                            reached.add(id)
                        }
                    }
                    previous[id]?.takeIf { usable }?.let { label ->
                        val dep = NetworkHandler.times(line, i).map { it.hour * 60 + it.minute }.firstOrNull { it >= label.time }
                        val onBoard = board?.let { (b, d) -> d + 2 * (i - b) }
                        if (dep != null && (onBoard == null || dep < onBoard)) { board = i to dep; boardLabel = label }
                    }
                }
            }
            for (id in reached.toList()) {
                val label = current[id]!!
                val here = at(data.stop(id)!!)
                for (other in data.stops) if (other.id != id && metres(here, at(other)) <= MAX_TRANSFER) {
                    val w = walk(here, at(other), label.time)
                    if (w.end < (current[other.id]?.time ?: Int.MAX_VALUE)) current[other.id] = Label(w.end, label.legs + w)
                }
            }
            val arrivals = current.mapNotNull { (id, label) ->
                val here = at(data.stop(id)!!)
                when {
                    label.legs.none { it is Ride } -> null
                    id == to.stopId -> label.legs
                    metres(here, to) < 1.0 -> label.legs
                    metres(here, to) <= MAX_WALK -> label.legs + walk(here, to, label.time)
                    else -> null
                }
            }
            arrivals.minByOrNull { it.last().end }?.takeIf { it.last().end < bestArrival }?.let {
                journeys.add(it)
                bestArrival = it.last().end
            }
            previous = current
        }
        return journeys
    }

    private fun itinerary(id: String, legs: List<Leg>, date: LocalDate, language: String): Map<String, Any?> {
        fun time(minute: Int) = date.atTime(LocalTime.MIN).plusMinutes(minute.toLong()).atZone(NetworkHandler.ZONE)
            .toInstant().let { DateTimeFormatter.ISO_INSTANT.format(it) }
        fun distance(leg: Leg) = when (leg) {
            is Walk -> leg.metres
            is Ride -> (leg.board until leg.alight).sumOf { i ->
                metres(at(data.stop(leg.direction.stops[i])!!), at(data.stop(leg.direction.stops[i + 1])!!))
            }
        }
        val steps = legs.map { leg ->
            val text = when (leg) {
                is Walk -> "Walk to ${leg.to.name}"
                is Ride -> "Take ${leg.line.mode.lowercase()} ${leg.line.name} towards ${data.stop(leg.direction.id)?.name} to ${leg.to.name}"
            }
            val stops = (leg as? Ride)?.let { r -> (r.board..r.alight).map { data.stop(r.direction.stops[it])!! } }
            mapOf("INSTRUCTIONS" to listOf(text), "LEGS" to mapOf(
                "FROM" to place(leg.from), "TO" to place(leg.to),
                "LINE" to (leg as? Ride)?.let { r ->
                    NetworkHandler.line(data, r.line, language) + mapOf("OPERATOR" to "STIB-MIVB",
                        "OCCUPANCY_STATUS" to status(occupancy(r.line, date.dayOfWeek.value.let { if (it < 6) 1 else it }, r.start / 60)),
                        "DIRECTION" to mapOf("ID" to r.direction.id, "NAME" to data.stop(r.direction.id)?.name),
                        "STOPS" to stops!!.map { NetworkHandler.stop(it) })
                },
                "DISTANCE" to distance(leg).toInt(), "START_TIME" to time(leg.start), "END_TIME" to time(leg.end),
                "INSTRUCTIONS" to listOf(text),
                "SHAPE_POINTS_LIST" to (stops?.map { mapOf("LAT" to it.lat, "LNG" to it.lng) }
                    ?: listOf(leg.from, leg.to).map { mapOf("LAT" to it.lat, "LNG" to it.lng) }),
                "TYPE" to if (leg is Ride) "ROUTE" else "WALK",
            ))
        }
        return mapOf("ID" to id, "ITINERARY_SUMMARY" to mapOf(
            "DISTANCE" to legs.sumOf { distance(it) }.toInt(), "DELAY" to 0,
            "INTERCHANGES" to maxOf(0, legs.count { it is Ride } - 1),
            "WALKING_DISTANCE" to legs.filterIsInstance<Walk>().sumOf { it.metres }.toInt(),
            "START_TIME" to time(legs.first().start), "END_TIME" to time(legs.last().end),
            "NOW" to DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(backend.accounts.clock())),
        ), "INSTRUCTIONS" to steps)
    }

    private fun place(stop: NetworkData.Stop): Map<String, Any?> = linkedMapOf("NAME" to stop.name, "REFERENCE" to stop.id,
        "TYPE" to "MIVB_STOP_AREA", "STOP_AREA_ID" to stop.id, "LATLNG" to mapOf("LAT" to stop.lat, "LNG" to stop.lng))

    /** The network's addresses or points of interest whose name holds the text (or whose reference it is: a place's
     * details, as the add-favourite screen asks them), as the combined search gives them. */
    private fun places(query: String, type: String, answered: String) = data.places.filter { it.type == type && (it.name.contains(query, ignoreCase = true) || it.id == query) }
        .map { linkedMapOf("NAME" to it.name, "REFERENCE" to it.id, "TYPE" to answered, "LATLNG" to mapOf("LAT" to it.lat, "LNG" to it.lng)) }

    private fun NetworkData.Message.concerns(point: Point) = point.stopId in stops

    /** A place of a leg; a stop that messages concern names them by hash (PERTURBATION_ID, as MESSAGES' HASH_ID). */
    private fun place(point: Point): Map<String, Any?> = point.stopId?.let { id ->
        val about = data.messages.filter { it.concerns(point) }
        place(data.stop(id)!!) + if (about.isEmpty()) emptyMap() else
            mapOf("PERTURBATION" to true, "PERTURBATION_ID" to about.map { Integer.toHexString(it.hashCode()) })
    } ?: linkedMapOf("NAME" to point.name, "TYPE" to "ADDRESS", "LATLNG" to mapOf("LAT" to point.lat, "LNG" to point.lng))

    companion object {
        const val WALK_METRES_A_MINUTE = 80.0
        const val MAX_WALK = 1500.0
        const val MAX_TRANSFER = 400.0
        const val MAX_VEHICLES = 3

        /** A line's occupancy for weekdays (1), Saturday (6) and Sunday (7), an hour a bucket over its service hours,
         * morning then afternoon/evening; today's day type (at the clock's time) is the current one. */
        fun calendar(line: NetworkData.Line, clock: Long): Map<String, Any> {
            val first = LocalTime.parse(line.first).hour
            val last = LocalTime.parse(line.last).hour.let { if (it < first) it + 24 else it }
            val today = Instant.ofEpochMilli(clock).atZone(NetworkHandler.ZONE).dayOfWeek.value.let { if (it < 6) 1 else it }
            return mapOf("DAYS" to listOf(1, 6, 7).map { day ->
                val hours = (first..last).map { h -> h to occupancy(line, day, h) }
                val mean = hours.map { it.second }.average()
                mapOf("DAY" to day, "CURRENT_DAY" to (day == today), "VALID" to true,
                    "OCC_GENERAL" to mean, "STATUS_GENERAL" to status(mean),
                    "HOURS" to hours.partition { it.first < 12 }.toList().map { part ->
                        part.map { (h, occ) -> mapOf("HOUR" to h % 24, "DATA" to mapOf("OCC_HOUR" to occ)) } })
            })
        }

        /** The demand of the hour (weekday rush hours 7-9 h and 16-19 h) over the line's vehicles an hour (a 10-minute
         * line carries the demand as it is). */
        fun occupancy(line: NetworkData.Line, day: Int, h: Int): Double {
            val demand = when {
                day == 1 && (h in 7..8 || h in 16..18) -> 0.9
                day != 7 && h in 9..19 -> 0.5
                h in 7..19 -> 0.3
                else -> 0.2
            }
            return minOf(1.0, demand * line.everyMinutes / 10)
        }

        fun status(occupancy: Double) = if (occupancy < 0.35) 1 else if (occupancy < 0.6) 2 else 3
    }
}
