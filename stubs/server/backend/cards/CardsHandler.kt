// Stand-in of the app backend: the transport cards of an account (REST id-28 list, id-32 link,
// id-29 unlink, id-64 type of a card number). Own code, see ../Backend.kt; listed in Backend.handlers.
package stubs.backend.cards

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Exchange
import stubs.backend.Handler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import java.time.LocalDate

/** A card the transport operator issued; PERSO cards carry the holder's name and birth date. */
class Card(
    val number: String,
    val type: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: String? = null,
    val expirationDate: String = LocalDate.now().plusYears(3).toString(),
    /** Contract name and last valid day (yyyy-MM-dd). */
    val contracts: List<Pair<String, String>> = emptyList(),
)

class CardsHandler(private val backend: Backend) : Handler {
    /** Every issued card by number (a stand-in for the operator's card register). */
    val issued = LinkedHashMap<String, Card>()
    /** The numbers linked to each user, by user id. */
    val linked = HashMap<String, MutableList<String>>()

    init {
        issue(Card("5810000000000000017", "PERSO", "Anna", "Peeters", "1990-04-12",
            contracts = listOf("Monthly pass" to LocalDate.now().plusDays(20).toString())))
        issue(Card("5810000000000000025", "BASIC", contracts = listOf("10 journeys" to LocalDate.now().plusYears(1).toString())))
    }

    fun issue(card: Card) { issued[card.number] = card }

    override fun register(routes: Routes) {
        routes.on("GET", "wac/cards", Auth.USER) { ex, _ -> json(cards(ex).mapNotNull { issued[it] }.map(::response)) }
        routes.on("POST", "wac/cards/link", Auth.USER) { ex, _ ->
            val card = issued[ex.field("cardId")] ?: return@on status(400, "beltefen-18 unknown card")
            if (linked.values.any { card.number in it }) return@on status(409, "beltefen-11 card already linked")
            if (card.type == "PERSO" && card.birthDate != ex.field("birthDate")) return@on status(400, "beltefen-18 wrong birth date")
            cards(ex).add(card.number)
            status(200, "linked")
        }
        routes.on("DELETE", "wac/cards/unlink/([^/]+)", Auth.USER) { ex, m ->
            if (cards(ex).remove(m.groupValues[1])) status(200, "unlinked") else status(404, "card not linked")
        }
        routes.on("GET", "card/type/([^/]+)", Auth.USER) { _, m ->
            val card = issued[m.groupValues[1]] ?: return@on status(404, "unknown card")
            json(mapOf("CARD_ID" to card.number, "CARD_TYPE" to card.type))
        }
    }

    private fun cards(ex: Exchange) = linked.getOrPut(ex.session!!.userId!!) { ArrayList() }

    private fun response(card: Card) = mapOf(
        "detail" to mapOf(
            "firstName" to card.firstName, "lastName" to card.lastName, "internationalCardNumber" to card.number,
            "expirationDate" to card.expirationDate, "issuer" to "StibMivb", "status" to "ACTIVE",
            "cardType" to if (card.type == "PERSO") "Perso" else "Basic", "birthdate" to card.birthDate,
        ),
        "contracts" to card.contracts.map { (name, end) ->
            mapOf("name" to mapOf("fr" to name, "nl" to name, "en" to name, "de" to name), "productEndDate" to end,
                "validityEndDate" to end, "status" to "ACTIVE",
                "isAlmostExpired" to !LocalDate.parse(end).isAfter(LocalDate.now().plusDays(7)))
        },
        "isStibMivbCustomer" to true,
    )
}
