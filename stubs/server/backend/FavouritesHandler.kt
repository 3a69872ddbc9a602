// Stand-in of the app backend: favourites per user (REST id-3 places, id-37 all (GET and PUT), id-39 lines and
// stops, id-65 lines, id-40 favourite stops with their next departures). Own code, see Backend.kt.
package stubs.backend

import com.google.gson.JsonObject
import java.time.Instant

class FavouritesHandler(private val backend: Backend) : Handler {

    override fun register(routes: Routes) {
        routes.on("GET", "favourited-places", Auth.USER) { ex, _ -> json(user(ex).places) }
        routes.on("POST", "favourited-places", Auth.USER) { ex, _ ->
            val user = user(ex)
            val place = ex.body().asJsonObject
            if (place.str("NAME").isNullOrBlank()) return@on status(400, "a name is needed")
            place.addProperty("ID", (user.places.mapNotNull { it.str("ID")?.toIntOrNull() }.maxOrNull() ?: 0).plus(1).toString())
            place.addProperty("ORDER_ID", user.places.size.toString())
            place.addProperty("UPDATED_AT", Instant.ofEpochMilli(backend.accounts.clock()).toString())
            user.places.add(place)
            json(place, 201)
        }
        routes.on("DELETE", "favourited-places/([^/]+)", Auth.USER) { ex, m ->
            if (user(ex).places.removeIf { it.str("ID") == m.groupValues[1] }) status(200, "deleted") else status(404, "no such place")
        }
        routes.on("GET", "favourites/all", Auth.USER) { ex, _ ->
            val user = user(ex)
            json(mapOf("LINES" to user.favouriteLines.map { withLine(ex, it) }, "STOPS" to user.favouriteStops.mapNotNull { withStop(ex, it) }))
        }
        routes.on("GET", "favourite-lines", Auth.USER) { ex, _ -> json(user(ex).favouriteLines.map { withLine(ex, it) }) }
        // Replaces the favourite lines and stops: {LINES: [{LINE_ID, DIRECTION}], STOPS: [...]}.
        routes.on("PUT", "favourites/network", Auth.USER) { ex, _ -> save(user(ex), ex.body().asJsonObject) }
        // The favourites screen's save (id-37 PUT): the same, and {PLACES: [...]} replaces the places, in that order.
        routes.on("PUT", "favourites/all", Auth.USER) { ex, _ -> save(user(ex), ex.body().asJsonObject) }
        // Favourite stops with their next departures (id-40): {STOPS: [{LINE_ID, DIRECTION, REFERENCE}]}, those the
        // network knows, in the order sent.
        routes.on("POST", "network/stops/v2", Auth.ANY) { ex, _ ->
            json(ex.body().asJsonObject.getAsJsonArray("STOPS").mapNotNull { passage(it.asJsonObject) }
                .map { (line, direction, stop) -> stops.departures(line, direction, stop) })
        }
    }

    private fun save(user: User, body: JsonObject): okhttp3.mockwebserver.MockResponse {
        val lines = body.getAsJsonArray("LINES")?.map { it.asJsonObject } ?: user.favouriteLines
        if (lines.any { l -> backend.network.lines.none { it.id == l.str("LINE_ID") } }) return status(400, "unknown line")
        lines.forEachIndexed { i, l -> l.addProperty("ORDER_ID", i.toString()); l.addProperty("USER_ID", user.id) }
        user.favouriteLines = lines
        user.favouriteStops = body.getAsJsonArray("STOPS")?.map { it.asJsonObject } ?: user.favouriteStops
        // Places come as {NAME, LOCATION_TYPE, REFERENCE, LATLNG, CATEGORY, ADDRESS} and are kept as id-3 serves
        // them (a place already stored stays as it was), in the order sent.
        body.getAsJsonArray("PLACES")?.map { it.asJsonObject }?.let { sent ->
            val places = sent.map { p ->
                user.places.firstOrNull { it.str("NAME") == p.str("NAME") && it.getAsJsonObject("PLACE")?.str("REFERENCE") == p.str("REFERENCE") }
                    ?: JsonObject().apply {
                        addProperty("ID", "n" + p.hashCode()); addProperty("NAME", p.str("NAME")); addProperty("TYPE", p.str("CATEGORY"))
                        add("PLACE", JsonObject().apply {
                            addProperty("NAME", p.str("ADDRESS")); addProperty("TYPE", p.str("LOCATION_TYPE"))
                            addProperty("REFERENCE", p.str("REFERENCE")); add("LATLNG", p.get("LATLNG"))
                        })
                    }
            }
            places.forEachIndexed { i, p -> p.addProperty("ORDER_ID", i.toString()) }
            user.places.clear()
            user.places.addAll(places)
        }
        return status(200, "saved")
    }

    private fun user(ex: Exchange): User = backend.accounts.users.getValue(ex.session!!.userId!!)

    private val stops = stubs.backend.stops.StopsHandler(backend)

    /** The favourite's line, in the favourite's direction. */
    private fun withLine(ex: Exchange, favourite: JsonObject): JsonObject = favourite.deepCopy().also { f ->
        backend.network.lines.firstOrNull { it.id == f.str("LINE_ID") }?.let {
            f.add("LINE", Backend.gson.toJsonTree(NetworkHandler.line(backend.network, it, ex.language)
                + mapOf("DIRECTION" to f.str("DIRECTION"))))
        }
    }

    /** A favourite stop as id-37 serves it: {STOP: the stop with its line, in the favourite's direction}. */
    private fun withStop(ex: Exchange, favourite: JsonObject): JsonObject? {
        val stop = backend.network.stop(favourite.str("REFERENCE") ?: return null) ?: return null
        val line = withLine(ex, favourite).get("LINE") ?: return null
        return JsonObject().apply { add("STOP", Backend.gson.toJsonTree(NetworkHandler.stop(stop)).asJsonObject.also { it.add("LINE", line) }) }
    }

    /** The line, its direction and the stop of a favourite stop, if the network has them. A direction is the id of the
     * stop it runs to, or TERMINAL_A / TERMINAL_B (towards the line's terminal). */
    private fun passage(favourite: JsonObject): Triple<NetworkData.Line, NetworkData.Direction, NetworkData.Stop>? {
        val line = backend.network.lines.firstOrNull { it.id == favourite.str("LINE_ID") } ?: return null
        val towards = when (val d = favourite.str("DIRECTION")) {
            "TERMINAL_A" -> line.directions[0].stops.first()
            "TERMINAL_B" -> line.directions[0].stops.last()
            else -> d
        }
        val direction = line.directions.firstOrNull { it.stops.last() == towards } ?: return null
        return backend.network.stop(favourite.str("REFERENCE") ?: return null)?.takeIf { it.id in direction.stops }?.let { Triple(line, direction, it) }
    }
}
