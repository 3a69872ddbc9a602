// Stand-in of the app backend: its made-up network (src/test/resources/backend/network.json).
package stubs.backend

import com.google.gson.Gson

class NetworkData(
    val stops: List<Stop>, val lines: List<Line>, val messages: List<Message>, val news: List<News>,
    val parameters: List<Parameter>, val preferences: List<Parameter>, val places: List<Place>,
) {
    /** [stepFree] false: boarding or alighting there takes steps (absent: step-free). */
    class Stop(val id: String, val name: String, val lat: Double, val lng: Double, val stepFree: Boolean? = null)
    class Direction(val id: String, val stops: List<String>)
    class Line(val id: String, val name: String, val mode: String, val front: String, val back: String,
               val directions: List<Direction>, val first: String, val last: String, val everyMinutes: Int)
    class Message(val id: String, val type: String, val title: String, val text: String, val lines: List<String>, val stops: List<String>)
    class News(val title: String, val url: String, val content: String)
    /** An address or a point of interest (what the combined search gives from Google). */
    class Place(val id: String, val name: String, val type: String, val lat: Double, val lng: Double)
    class Parameter(val id: String, val value: String, val category: String?, val type: String)

    fun stop(id: String): Stop? = stops.firstOrNull { it.id == id }

    companion object {
        fun load(): NetworkData = NetworkData::class.java.getResourceAsStream("/backend/network.json")!!
            .reader().use { Gson().fromJson(it, NetworkData::class.java) }
    }
}
