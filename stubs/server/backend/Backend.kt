// Stand-in of the app backend (`wam_api/rest/...`), own code for tests and the start command.
// A MockWebServer on a free localhost port; each area of the API is one Handler (AuthHandler,
// UserHandler, PreferencesHandler, FavouritesHandler, NetworkHandler). A later part adds its
// endpoints by writing a Handler and listing it in Backend.handlers.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder

class Backend {
    val accounts = Accounts()
    val network: NetworkData = NetworkData.load()
    /** The cards issued and linked per user (REST id-28, id-29, id-32, id-64). */
    val cards = stubs.backend.cards.CardsHandler(this)
    /** Mobile-ticket orders, purchase history and free days (REST id-61, id-62, id-63, id-67). */
    val wallet = stubs.backend.wallet.WalletHandler(this)
    /** Other operators' points and shared-mobility stations (REST id-60). */
    val multiModal = stubs.backend.dashboard.MultiModalHandler(this)
    private val routes = ArrayList<Route>()
    private val server = MockWebServer()

    /** Every area of the API; a new area = a new Handler here. */
    private val handlers: List<Handler> = listOf(
        AuthHandler(this), UserHandler(this), PreferencesHandler(this), FavouritesHandler(this), stubs.backend.stops.StopsHandler(this), NetworkHandler(this), cards,
        stubs.backend.itinerary.ItineraryHandler(this), stubs.backend.lines.LineDetailHandler(this),
        multiModal,
        stubs.backend.dashboard.StopAreaDeparturesHandler(this),
        wallet,
    )

    init {
        handlers.forEach { it.register(Routes(routes)) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = this@Backend.dispatch(request)
        }
    }

    /** Base URL to give the app (the value of the `transit.backend.url` system property). */
    val url: String get() = server.url("/").toString()

    fun start(): Backend = apply { server.start() }

    fun shutdown() = server.shutdown()

    /** Points the app at this stand-in (see network.BackendUrl). */
    fun useForApp(): Backend = apply { System.setProperty("transit.backend.url", url) }

    /** Requests received, oldest first (for checks on headers and paths). */
    fun takeRequest(): RecordedRequest = server.takeRequest()

    /** While true every call answers 503 (maintenance), as the app's service-unavailable screen expects. */
    @Volatile
    var unavailable = false

    private fun dispatch(request: RecordedRequest): MockResponse {
        if (unavailable) return status(503, "service unavailable")
        val exchange = Exchange(request)
        val candidates = routes.filter { it.pattern.matches(exchange.path) }
        if (candidates.isEmpty()) return status(404, "no such endpoint: ${exchange.path}")
        val route = candidates.firstOrNull { it.method == exchange.method } ?: return status(405, "method not allowed")
        val session = exchange.token?.let { accounts.session(it) }
        when (route.auth) {
            Auth.NONE -> Unit
            Auth.ANY -> if (session == null) return status(401, "invalid or expired token")
            Auth.USER -> if (session == null) return status(401, "invalid or expired token")
                else if (session.userId == null) return status(403, "a user account is needed")
        }
        exchange.session = session
        return synchronized(this) { route.action(exchange, route.pattern.matchEntire(exchange.path)!!) }
    }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        /** Starts a stand-in and points the app at it. */
        @JvmStatic
        fun startForApp(): Backend = Backend().start().useForApp()

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = Backend().start()
            println("app backend stand-in: ${backend.url}")
        }
    }
}

enum class Auth { NONE, ANY, USER }

class Route(val method: String, val pattern: Regex, val auth: Auth, val action: (Exchange, MatchResult) -> MockResponse)

/** Where a Handler lists its endpoints: paths are relative to `wam_api/rest/`, as regular expressions. */
class Routes(private val routes: MutableList<Route>) {
    fun on(method: String, path: String, auth: Auth, action: (Exchange, MatchResult) -> MockResponse) {
        routes.add(Route(method, Regex(path), auth, action))
    }
}

interface Handler {
    fun register(routes: Routes)
}

/** One request as the handlers see it. */
class Exchange(val request: RecordedRequest) {
    val url = request.requestUrl!!
    val method: String = request.method!!
    val path: String = url.encodedPath.removePrefix("/").removePrefix("wam_api/rest/").trimEnd('/')
    /** The first Authorization header (the app sends the raw token). */
    val token: String? = request.getHeader("Authorization")
    /** The names language the app asks for (FR, NL ...). */
    val language: String = url.queryParameter("language") ?: "FR"
    var session: Session? = null
    val text: String by lazy { request.body.clone().readUtf8() }

    fun query(name: String): String? = url.queryParameter(name)

    /** The body as JSON; a form body becomes an object of its fields. */
    fun body(): JsonElement {
        if (text.isBlank()) return JsonObject()
        val type = request.getHeader("Content-Type") ?: ""
        if (type.startsWith("application/x-www-form-urlencoded")) {
            val obj = JsonObject()
            text.split('&').filter { it.isNotEmpty() }.forEach {
                val (k, v) = (it.split('=', limit = 2) + "").let { p -> p[0] to p[1] }
                obj.addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"))
            }
            return obj
        }
        return JsonParser.parseString(text)
    }

    fun field(name: String): String? = body().asJsonObject.get(name)?.takeIf { !it.isJsonNull }?.asString
}

fun json(value: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json").setBody(Backend.gson.toJson(value))

fun status(code: Int, message: String = ""): MockResponse = json(mapOf("CODE" to code, "MESSAGE" to message), code)
