// Stand-in of the card reader server (`https://cardsdk.example/dev/api/`, POST card with the card
// data the app read, hex-encoded). Own code for tests and the start command: a MockWebServer on a
// free localhost port. The card number is the card id read as a number (19 digits); the card's
// expiry and contracts are what `cards` holds for that number (none by default).
package stubs.cardreader

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.math.BigInteger
import java.time.LocalDate
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A contract as the card holds it: ticket type SEASONAL / COUNTER, name and validity. */
class CardContract(val name: String, val type: String, val start: LocalDate, val end: LocalDate)

class CardReaderServer {
    private val server = MockWebServer()
    private val gson = GsonBuilder().serializeNulls().create()
    /** Expiry date and contracts of each card, by card number. */
    val cards = HashMap<String, Pair<LocalDate, List<CardContract>>>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    val url: String get() = server.url("/dev/api/").toString()

    fun start(): CardReaderServer = apply { server.start() }

    fun shutdown() = server.shutdown()

    /** Points the app at this stand-in (the `cardreader.url` system property NfcTagReader reads). */
    fun useForApp(): CardReaderServer = apply { System.setProperty("cardreader.url", url) }

    private fun answer(request: RecordedRequest): MockResponse {
        if (request.method != "POST" || request.requestUrl?.encodedPath != "/dev/api/card") return reply(404, mapOf("error" to "no such endpoint"))
        val data = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonObject("data") }.getOrNull()
        val cardId = data?.get("cardId")?.takeIf { it.isJsonPrimitive }?.asString
            ?: return reply(400, mapOf("error" to "no card data"))
        val number = BigInteger(cardId, 16).toString().padStart(19, '0').takeLast(19)
        val (expiry, contracts) = cards[number] ?: (LocalDate.now().plusYears(3) to emptyList())
        // the server puts a check digit in front of the number; the app drops it
        return reply(200, mapOf("card" to mapOf(
            "card_number" to "${number.sumOf { it - '0' } % 10}$number",
            "provider" to "StibMivb",
            "card_expiry_date" to expiry.toString(),
            "contracts" to contracts.map {
                mapOf("status" to "active", "ticket_type" to it.type, "provider" to "StibMivb",
                    "contract_info" to listOf(mapOf("name" to it.name, "name_locales" to mapOf("fr" to it.name, "nl" to it.name, "en" to it.name))),
                    "validity" to mapOf("start_date" to it.start.toString(), "end_date" to it.end.toString()))
            },
        )))
    }

    private fun reply(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            println("card reader stand-in: ${CardReaderServer().start().url}")
        }
    }
}
