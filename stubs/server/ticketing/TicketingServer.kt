// Stand-in for the ticketing server (https://api.ticketing.example/v1/) that the embedded ticketing
// library calls. Own code: a MockWebServer on a free localhost port that answers the library's POST
// endpoints from the data it holds (tariffs, zones, users, baskets, installed services, contracts, pending actions,
// validations, orders, secrets). Every body carries the library's envelope {"header": {"application-info": {login,
// password, passphrase, language, version, service-id}, "hmp-info": {customer-id, serial-number}}, ...};
// every answer carries {"returned-data": {"execution-code", "execution-message"}}.
// Start it and point the library at it with System.setProperty("ticketing.baseUrl", server.baseUrl).
package stubs.ticketing

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class TicketingServer {
    /** Execution codes of the answers. */
    companion object {
        const val OK = 0
        const val AUTH_ERROR = 401
        const val UNKNOWN_ARTICLE = 404
        const val CARD_NOT_INSTALLED = 409
        const val BAD_REQUEST = 400
        const val UNKNOWN_CONTRACT = 410
        const val INVALID_ADDON_KEY = 412
        /** The library's codes of a remote user that is already linked / not linked yet. */
        const val USER_EXISTS = 2013
        const val USER_NOT_REGISTERED = 2012
    }

    data class Article(val code: String, val id: Int, val name: String, val price: Int, val validFrom: LocalDate, val validTo: LocalDate)
    /** [usageMin]: how long after its validity start a contract of the tariff may be used (a year unless told). */
    data class Tariff(val id: String, val name: String, val provider: Int, val durationMin: Int, val zones: List<Int>, val articles: List<Article>,
        val usageMin: Int = 365 * 24 * 60)
    data class AddOnKey(val publicKey: String, val validFrom: Instant, val validTo: Instant)
    /** [remoteReference]: the customer's reference at the add-on operators (STIB requests name it). */
    data class User(val login: String, val password: String, val customerId: String, val remoteReference: String = "RC$customerId")

    val tariffs = mutableListOf<Tariff>()
    val zones = linkedMapOf<Int, String>()
    val adjacent = mutableMapOf<Int, List<Int>>()
    val users = mutableMapOf<String, User>()
    /** customer id -> article code -> quantity */
    val baskets = mutableMapOf<String, MutableMap<String, Int>>()
    /** customer id -> serial number of the installed service (card) */
    val installed = mutableMapOf<String, String>()
    /** customer id -> contracts issued (tariff id, the contract's own serial number) */
    val contracts = mutableMapOf<String, MutableList<Pair<String, String>>>()
    /** Contracts the server issued (their serial numbers count them). */
    var issuedContracts = 0
    /** operator id -> its add-on (barcode) public keys */
    val addOnKeys = mutableMapOf<Int, List<AddOnKey>>()
    /** Days a service token lasts. */
    var tokenDays = 7L
    /** request-type of each execution result the library reported. */
    val results = mutableListOf<String>()
    /** Contract slots of an installed service (card structure). */
    var contractSlots = 4
    /** Length of a STIB time slot (its secret changes with it) and how long server data stays valid. */
    var slotHours = 24L
    var serverDataValidity = 7200
    /** Key the server signs its STIB barcode data with. */
    var serverKey = UUID.randomUUID().toString()
    var zonesUpdatedAt: Instant = Instant.parse("2026-01-01T00:00:00Z")
    /** The one service the server offers: its id, application id, name, offline validations allowed, interoperability. */
    var serviceId = 201; var aid = "A000000291"; var serviceName = "Mobile tickets"; var offlineValidationsMax = 3; var interop = true
    /** customer id -> action the server asks the library to run next (2 card update, 3 invalidation, 6 push contracts, 7 load paid tariffs). */
    val pendingActions = mutableMapOf<String, Int>()
    /** customer id -> validation records the library sent */
    val validations = mutableMapOf<String, MutableList<JsonObject>>()
    /** transaction id -> order or transaction status the library reported */
    val orders = mutableMapOf<String, Int>()
    /** transaction id -> customer and authorization number of an order opened by a status update */
    val orderOwners = mutableMapOf<String, Pair<String, String>>()
    /** customer id -> transaction whose paid tariffs the library loads next (pending action 7) */
    val paidOrders = mutableMapOf<String, String>()
    /** remote customer id (the app's user) -> the customer it is linked to */
    val remoteCustomers = mutableMapOf<String, String>()
    /** Beltefen card number -> remote customer id of its holder */
    val beltefenCards = mutableMapOf<String, String>()
    /** Clock of the server; tests may move it. */
    var today: LocalDate = LocalDate.now(ZoneOffset.UTC)

    private val gson = Gson()
    private val server = MockWebServer()

    val baseUrl: String get() = server.url("/v1/").toString()
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList() // written on the server's threads, read by the tests

    fun start(): TicketingServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty().removePrefix("/v1/")
        requests += path
        if (request.method != "POST") return MockResponse().setResponseCode(405)
        val body = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrNull()
            ?: return json(returned(BAD_REQUEST, "body is not a JSON object"))
        val customer = customerOf(body)
        val out = when (path) {
            "services/users/remote-action" -> if (customer == null) returned(AUTH_ERROR, "unknown user") else remoteAction(body, customer)
            "sse/eligibility", "services/zones/zones", "services/zones/adjacent-zones", "services/zones/last-update-date",
            "services/list", "services/info", "services/tariffs/list" -> null
            else -> if (customer == null) returned(AUTH_ERROR, "unknown user") else null
        } ?: route(path, body, customer) ?: return MockResponse().setResponseCode(404)
        return json(out)
    }

    private fun route(path: String, body: JsonObject, customer: String?): JsonObject? = when (path) {
        "services/tariffs/list" -> returned(OK).apply {
            add("tariff-list", tariffList(customer))
            if (customer != null) addProperty("nb-empty-contracts", contractSlots - contracts[customer].orEmpty().size)
        }
        "services/baskets/tariffs/addition" -> changeBasket(customer!!, body, +1)
        "services/baskets/tariffs/removal" -> changeBasket(customer!!, body, -1)
        "services/baskets/information" -> basketAnswer(customer!!)
        "services/baskets/deletion" -> { baskets.remove(customer); returned(OK) }
        "services/basket" -> setBasket(customer!!, body)
        "services/tariffs/loading" -> loadTariffs(customer!!)
        "sse/eligibility" -> returned(OK).apply { addProperty("customer-id", customer ?: newCustomer()) }
        "services/cards/creation" -> createCard(customer!!)
        "services/token-update" -> installed[customer!!]?.let { old ->
            val serial = serialOf(old.substring(4).toLong()); installed[customer] = serial
            returned(OK).apply { addProperty("serial-number", serial) }
        } ?: returned(CARD_NOT_INSTALLED, "no service installed")
        "services/execution-result" -> { results += body.get("request-type")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(); returned(OK) }
        "services/pending-action" -> returned(OK).apply { val action = pendingActions.remove(customer) ?: 0; addProperty("action", action)
            if (action == 7) paidOrders.remove(customer)?.let { t -> add("pending-action-data", JsonObject().apply {
                addProperty("transaction-id", t); addProperty("payment-method", 1); addProperty("authorization-number", orderOwners.getValue(t).second) }) }
        }
        "services/cards/invalidation" -> installed.remove(customer!!)?.let { serial -> returned(OK).apply { add("transport-application-list", JsonArray().apply { add(application(customer, serial)) }) } }
            ?: returned(CARD_NOT_INSTALLED, "no service installed")
        "services/cards/update" -> installed[customer!!]?.let { serial -> returned(OK).apply { add("transport-application-list", JsonArray().apply { add(application(customer, serial)) }) } }
            ?: returned(CARD_NOT_INSTALLED, "no service installed")
        "services/cards/load-push-contracts" -> if (installed.containsKey(customer)) returned(OK).apply { add("contract-list", contractList(customer!!)); add("counter-list", counterList(customer)) }
            else returned(CARD_NOT_INSTALLED, "no service installed")
        "services/validation" -> if (!installed.containsKey(customer)) returned(CARD_NOT_INSTALLED, "no service installed") else {
            body.getAsJsonArray("validation-list")?.forEach { validations.getOrPut(customer!!) { mutableListOf() } += it.asJsonObject }; returned(OK)
        }
        "services/tariffs/transactions/status" -> { body.getAsJsonArray("transaction-list")?.forEach { t ->
            orders[t.asJsonObject.get("transaction-id")?.asString.orEmpty()] = t.asJsonObject.get("transaction-state")?.asInt ?: 0 }; returned(OK) }
        "services/tariffs/order/status-update" -> orderStatus(customer!!, body)
        "services/tec/users/beltefen-number-check" -> returned(OK).apply {
            val holder = beltefenCards[body.get("pto-internal-reference")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()]
            addProperty("check-result", if (holder == null) 0 else 1); holder?.let { addProperty("remote-customer-id", it) }
        }
        "services/deletion" -> if (installed.remove(customer) == null) returned(CARD_NOT_INSTALLED, "no service installed") else returned(OK)
        "services/zones/zones" -> returned(OK).apply {
            add("zones", JsonArray().apply { zones.forEach { (id, label) -> add(JsonObject().apply { addProperty("id", id); addProperty("label", label) }) } })
        }
        "services/zones/adjacent-zones" -> returned(OK).apply {
            add("adjacent-zones", JsonArray().apply {
                adjacent.forEach { (id, rel) -> add(JsonObject().apply { addProperty("id", id); add("relatedTo", gson.toJsonTree(rel)) }) }
            })
        }
        "services/zones/last-update-date" -> JsonObject().apply { addProperty("zone-last-update-date", zonesUpdatedAt.toString()) }
        "services/list" -> returned(OK).apply {
            add("service-list", JsonArray().apply { add(JsonObject().apply { addProperty("service-id", serviceId); addProperty("aid", aid); addProperty("name", serviceName) }) })
        }
        "services/info" -> returned(OK).apply {
            add("service-info", JsonObject().apply { addProperty("service-id", serviceId); addProperty("num-offline-val-max", offlineValidationsMax); addProperty("is-interop-activated", interop) })
        }
        "services/mda/common/barcodes/activations/addons-keys" -> returned(OK).apply {
            add("keys", JsonObject().apply {
                addOnKeys.forEach { (operator, keys) -> add(operator.toString(), JsonArray().apply {
                    keys.forEach { k -> add(JsonObject().apply {
                        addProperty("public-key", k.publicKey); addProperty("valid-at", k.validFrom.toString()); addProperty("expire-at", k.validTo.toString())
                    }) }
                }) }
            })
        }
        "services/mda/sncb/barcodes/activations/tickets" -> activate(customer!!, body, 1)
        "services/mda/delijn/barcodes/activations/tickets" -> activate(customer!!, body, 3)
        "services/mda/stib/barcodes/activations/secrets" -> returned(OK).apply { add("secrets", secrets(customer!!)) }
        "services/mda/stib/barcodes/activations/server-data" -> stibServerData(customer!!, body)
        "services/users/retrieve-zensarel-info" -> users.values.first { it.customerId == customer }.let { u ->
            returned(OK).apply { addProperty("customer-id", u.customerId); addProperty("remote-customer-reference", u.remoteReference) }
        }
        else -> null
    }

    /** Login/password of application-info first, else the customer id of hmp-info; null when neither is known. */
    private fun customerOf(body: JsonObject): String? {
        val header = body.getAsJsonObject("header") ?: return null
        val app = header.getAsJsonObject("application-info") ?: header.getAsJsonObject("application_info")
        val login = app?.get("login")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val password = app?.get("password")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        users[login]?.let { if (it.password == password) return it.customerId }
        val id = header.getAsJsonObject("hmp-info")?.get("customer-id")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        return users.values.firstOrNull { it.customerId == id && id.isNotEmpty() }?.customerId
    }

    /** A device the server knows no customer of becomes a new customer (its login and password the server's own). */
    private fun newCustomer(): String =
        User("device-${users.size + 1}", UUID.randomUUID().toString(), (1000 + users.size).toString()).also { users[it.login] = it }.customerId

    /**
     * CREATE links the app's user [remote-customer-id] to the calling customer; CONNECT finds the customer the user was
     * linked to (2012 when none: the library then creates the link), takes its contracts over to the calling customer (and
     * asks its library to push them onto the card: action 6) and answers with the customer's installed service.
     */
    private fun remoteAction(body: JsonObject, customer: String): JsonObject {
        val remote = body.get("remote-customer-id")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (remote.isEmpty()) return returned(BAD_REQUEST, "remote-customer-id is required")
        when (body.get("action")?.takeIf { it.isJsonPrimitive }?.asString) {
            "CREATE" -> if (remoteCustomers.containsKey(remote)) return returned(USER_EXISTS, "user exists") else remoteCustomers[remote] = customer
            "CONNECT" -> {
                val owner = remoteCustomers[remote] ?: return returned(USER_NOT_REGISTERED, "user not registered")
                if (owner != customer) contracts.remove(owner)?.let { contracts.getOrPut(customer) { mutableListOf() } += it; pendingActions[customer] = 6 }
                remoteCustomers[remote] = customer
            }
            else -> return returned(BAD_REQUEST, "unknown action")
        }
        return returned(OK).apply {
            add("card-information", JsonObject().apply {
                add("transport-application-list", JsonArray().apply { installed[customer]?.let { add(application(customer, it).apply {
                    // The card's image: each slot's event, none validated yet, pointing at its slot's contract.
                    add("event-data-list", JsonArray().apply { (1..contractSlots).forEach { i -> add(JsonObject().apply {
                        addProperty("event-id", i); addProperty("event-contract-pointer", i) }) } })
                }) } })
            })
        }
    }

    /** Tariffs with at least one article on sale today. */
    private fun tariffList(customer: String?): JsonArray = JsonArray().apply {
        tariffs.filter { t -> t.articles.any { valid(it) } }.forEach { add(tariffJson(it, null)) }
    }

    /** Dates in the form the library parses (DateParser): yyyy-MM-ddTHH:mm:ssZ. */
    private fun iso(d: LocalDate) = d.atStartOfDay(ZoneOffset.UTC).toInstant().toString()

    private fun valid(a: Article) = !today.isBefore(a.validFrom) && !today.isAfter(a.validTo)

    private fun tariffJson(t: Tariff, quantities: Map<String, Int>?) = JsonObject().apply {
        addProperty("tariff-id", t.id); addProperty("name", t.name); addProperty("duration", t.durationMin)
        addProperty("available", true); addProperty("contract-tariff-provider", t.provider)
        // The library finds a contract's tariff by its id and type = the contract's provider; a ticket lasts its duration
        // (its connections too), and a contract may be used until its usage duration from its validity start is over.
        addProperty("type", t.provider); addProperty("travel-duration", t.durationMin); addProperty("connection-duration", t.durationMin)
        addProperty("usage-duration", t.usageMin)
        addProperty("authorized-zones", t.zones.joinToString(";"))
        add("articles", JsonArray().apply {
            t.articles.filter { valid(it) && (quantities == null || quantities.containsKey(it.code)) }.forEach { a ->
                add(JsonObject().apply {
                    addProperty("article-code", a.code); addProperty("article-id", a.id); addProperty("article-name", a.name)
                    addProperty("price", a.price); addProperty("currency", "EUR")
                    addProperty("start-validity-date", iso(a.validFrom)); addProperty("end-validity-date", iso(a.validTo))
                    quantities?.get(a.code)?.let { addProperty("quantity", it) }
                })
            }
        })
    }

    private fun article(code: String): Pair<Tariff, Article>? =
        tariffs.firstNotNullOfOrNull { t -> t.articles.firstOrNull { it.code == code }?.let { t to it } }

    private fun changeBasket(customer: String, body: JsonObject, sign: Int): JsonObject {
        val element = body.getAsJsonObject("basket-element") ?: return returned(BAD_REQUEST, "no basket-element")
        val code = element.get("article-code")?.asString.orEmpty()
        val quantity = element.get("quantity")?.asInt ?: 1
        val (_, a) = article(code) ?: return returned(UNKNOWN_ARTICLE, "unknown article $code")
        if (sign > 0 && !valid(a)) return returned(UNKNOWN_ARTICLE, "article $code is not on sale today")
        if (quantity <= 0) return returned(BAD_REQUEST, "quantity must be positive")
        val basket = baskets.getOrPut(customer) { mutableMapOf() }
        val left = (basket[code] ?: 0) + sign * quantity
        if (left > 0) basket[code] = left else basket.remove(code)
        return basketAnswer(customer)
    }

    private fun setBasket(customer: String, body: JsonObject): JsonObject {
        val basket = mutableMapOf<String, Int>()
        body.getAsJsonArray("basket-element-list")?.forEach { e ->
            val code = e.asJsonObject.get("article-code")?.asString.orEmpty()
            if (article(code) == null) return returned(UNKNOWN_ARTICLE, "unknown article $code")
            basket[code] = e.asJsonObject.get("quantity")?.asInt ?: 1
        }
        baskets[customer] = basket
        return basketAnswer(customer)
    }

    private fun basketAnswer(customer: String): JsonObject {
        val basket = baskets[customer].orEmpty()
        val lines = tariffs.filter { t -> t.articles.any { basket.containsKey(it.code) } }
        val total = basket.entries.sumOf { (code, q) -> (article(code)?.second?.price ?: 0) * q }
        return returned(OK).apply {
            add("basket-information", JsonObject().apply {
                add("tariffs", JsonArray().apply { lines.forEach { add(tariffJson(it, basket)) } })
                addProperty("total-amount", total)
            })
        }
    }

    /** Issues one contract per basket unit; needs an installed service and empties the basket. */
    private fun loadTariffs(customer: String): JsonObject {
        if (!installed.containsKey(customer)) return returned(CARD_NOT_INSTALLED, "no service installed")
        val issued = contracts.getOrPut(customer) { mutableListOf() }
        val before = issued.size
        baskets.remove(customer).orEmpty().forEach { (code, q) ->
            val (t, _) = article(code) ?: return@forEach
            repeat(q) { issued += t.id to "%012d".format(++issuedContracts) }
        }
        return returned(OK).apply {
            // A paid order's tariffs as the card stores them, sold and valid from now (the library links them to the card).
            add("contract-list", contractList(customer, before, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()))
            add("counter-list", counterList(customer, before))
        }
    }

    /**
     * The customer's contracts issued from index [from] on, in the card's contract form: each in its slot (contract and
     * counter id: its index + 1) with its own serial number (the library finds a contract by it), sold and valid from [sold].
     */
    private fun contractList(customer: String, from: Int = 0, sold: String = iso(today)) = JsonArray().apply {
        contracts[customer].orEmpty().withIndex().drop(from).forEach { (i, c) -> add(JsonObject().apply {
            addProperty("contract-id", i + 1); addProperty("counter-id", i + 1); addProperty("contract-serial-number", c.second)
            addProperty("contract-tariff-id", c.first); addProperty("contract-tariff-provider", tariffs.firstOrNull { it.id == c.first }?.provider ?: 0)
            addProperty("contract-validity-info-sale-date", sold); addProperty("contract-validity-start-date", sold)
        }) }
    }

    /** The one-journey counters of the customer's contracts from index [from] on, each in its contract's slot. */
    private fun counterList(customer: String, from: Int = 0) = JsonArray().apply {
        (from until contracts[customer].orEmpty().size).forEach { i -> add(JsonObject().apply {
            addProperty("counter-id", i + 1); add("counter-as-number-of-journeys", JsonObject().apply { addProperty("journeys-number", 1) })
        }) }
    }

    /** The installed service as a transport application: its serial number, structure and contracts. */
    private fun application(customer: String, serial: String) = JsonObject().apply {
        addProperty("aid", aid); addProperty("service-id", serviceId); addProperty("serial-number", serial)
        add("card-structure-configuration", JsonObject().apply { addProperty("max-contract", contractSlots) })
        add("contract-list", contractList(customer))
    }

    /** Records an order's status under its transaction id (a new one when the library has none) and answers with the basket. */
    private fun orderStatus(customer: String, body: JsonObject): JsonObject {
        val status = body.get("status")?.takeIf { it.isJsonPrimitive }?.asInt ?: return returned(BAD_REQUEST, "no status")
        val transaction = body.get("transaction-id")?.takeIf { it.isJsonPrimitive }?.asString ?: "TR${orders.size + 1}"
        orders[transaction] = status
        val authorization = body.get("authorization-number")?.takeIf { it.isJsonPrimitive }?.asString
            ?: UUID.nameUUIDFromBytes("$customer/$transaction".toByteArray()).toString().take(8)
        orderOwners[transaction] = customer to authorization
        return basketAnswer(customer).apply {
            addProperty("transaction-id", transaction)
            addProperty("authorization-number", authorization)
        }
    }

    /** The app backend reports the order of [transaction] paid: its customer's library is asked to load the tariffs (action 7). */
    fun orderPaid(transaction: String) {
        val (customer, _) = orderOwners[transaction] ?: return
        paidOrders[customer] = transaction; pendingActions[customer] = 7
    }

    /** Installs the service once per customer; a second call returns the same serial number. */
    private fun createCard(customer: String): JsonObject {
        val serial = installed.getOrPut(customer) { serialOf(installed.size + 1L) }
        return returned(OK).apply {
            add("create-card", JsonObject().apply {
                addProperty("token", UUID.nameUUIDFromBytes((customer + serial).toByteArray()).toString())
                add("card-information", JsonObject().apply { add("transport-application-list", JsonArray().apply { add(application(customer, serial)) }) })
            })
        }
    }

    /**
     * Serial number of an installed service: 4 hex digits give the token's end (half-days since
     * 2010-01-01, tokenDays from today; the library renews it when little time is left), then the number.
     */
    private fun serialOf(number: Long): String =
        "%04X".format(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.of(2010, 1, 1), today.plusDays(tokenDays)) * 2) + "%012d".format(number)

    /**
     * Add-on activation (operator 1 SNCB, 3 De Lijn): one ticket a passenger for a contract the customer
     * holds, when the request names a public key of that operator valid now; valid for the tariff's duration.
     */
    private fun activate(customer: String, body: JsonObject, operator: Int): JsonObject {
        fun str(k: String) = body.get(k)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val serial = str("contract-serial-number")
        val tariff = contracts[customer].orEmpty().firstOrNull { it.second == serial }?.let { (id, _) -> tariffs.firstOrNull { it.id == id } }
            ?: return returned(UNKNOWN_CONTRACT, "contract $serial is not the customer's")
        val now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        if (!keyValid(operator, str("public-key"), now)) return returned(INVALID_ADDON_KEY, "no valid add-on key of operator $operator")
        val passengers = body.get("passenger-total")?.asInt ?: 0
        if (passengers <= 0) return returned(BAD_REQUEST, "passenger-total must be positive")
        val phone = runCatching { Instant.parse(str("activation-time-smartphone")) }.getOrNull()
        return returned(OK).apply {
            addProperty("activation-time-backend", now.toString())
            addProperty("activation-time-gap", phone?.let { java.time.Duration.between(it, now).seconds.toString() }.orEmpty())
            add(if (operator == 1) "sncb-barcodes" else "delijn-barcodes", JsonArray().apply {
                (1..passengers).forEach { i -> add(JsonObject().apply {
                    addProperty("barcode", UUID.nameUUIDFromBytes("$serial/$i/$now".toByteArray()).toString())
                    if (operator == 1) {
                        addProperty("ticket-number", "$serial-$i"); addProperty("product-id", tariff.id)
                        addProperty("product-name", tariff.name); addProperty("travel-date", str("travel-first-date-and-time-stamp"))
                    } else {
                        addProperty("uuid", "$serial-$i"); addProperty("contract-reference", serial); addProperty("activation-time", now.toString())
                        addProperty("valid-to-time", now.plusSeconds(tariff.durationMin * 60L).toString())
                    }
                }) }
            })
        }
    }

    private fun keyValid(operator: Int, key: String, now: Instant) =
        addOnKeys[operator].orEmpty().any { it.publicKey == key && !now.isBefore(it.validFrom) && now.isBefore(it.validTo) }

    /** Time slot id: the slot's start in hours since the epoch in its upper 32 bits (as the library reads it). */
    private fun slot() = (Instant.now().epochSecond / 3600 / slotHours * slotHours) shl 32

    /** A per-customer secret that changes with each time slot. */
    fun secretOf(customer: String): String =
        UUID.nameUUIDFromBytes("$customer/${slot()}".toByteArray()).toString().replace("-", "")

    private fun secrets(customer: String) = JsonObject().apply {
        addProperty("client-secret", secretOf(customer)); addProperty("time-slot-id", slot())
        addProperty("time-slot-validity", slotHours * 3600); addProperty("client-data-validity", 60)
        addProperty("server-data-validity", serverDataValidity); addProperty("configuration-refresh-period", 3600)
    }

    /**
     * STIB activation: for a contract of the customer and its remote reference (a STIB (2) add-on key, if named, valid), one signed
     * server-data record a passenger ("serial/passenger/valid-to epoch second/signature"), valid from the travel's first
     * stamp for the tariff's duration. The current secrets come along when the client says its own no longer cover the
     * travel (param-validity false).
     */
    private fun stibServerData(customer: String, body: JsonObject): JsonObject {
        fun str(k: String) = body.get(k)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val serial = str("contract-serial-number")
        val tariff = contracts[customer].orEmpty().firstOrNull { it.second == serial }?.let { (id, _) -> tariffs.firstOrNull { it.id == id } }
            ?: return returned(UNKNOWN_CONTRACT, "contract $serial is not the customer's")
        // The customer's reference: its own, or the app user it is linked to (the library keeps the remote action's id as it).
        if (users.values.none { it.customerId == customer && it.remoteReference == str("remote-customer-reference") } &&
            remoteCustomers[str("remote-customer-reference")] != customer)
            return returned(AUTH_ERROR, "unknown remote customer reference")
        val now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        // The key is optional in the request (the app asks no STIB key); one named must be valid.
        if (str("public-key").isNotEmpty() && !keyValid(2, str("public-key"), now)) return returned(INVALID_ADDON_KEY, "no valid add-on key of operator 2")
        val passengers = body.get("passenger-total")?.asInt ?: 0
        val start = runCatching { Instant.parse(str("travel-first-date-and-time-stamp")) }.getOrNull()
        if (passengers <= 0 || start == null) return returned(BAD_REQUEST, "passenger-total and travel-first-date-and-time-stamp are required")
        val validTo = start.plusSeconds(tariff.durationMin * 60L).epochSecond
        val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(javax.crypto.spec.SecretKeySpec(serverKey.toByteArray(), "HmacSHA256")) }
        val phone = runCatching { Instant.parse(str("activation-time-smartphone")) }.getOrNull()
        return returned(OK).apply {
            add("barcode-data-list", JsonArray().apply {
                (1..passengers).forEach { i -> add(JsonObject().apply {
                    val data = "$serial/$i/$validTo"
                    addProperty("barcode-data", data + "/" + mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }.take(16))
                    addProperty("counter-reference", body.get("counter-reference")?.asInt ?: 0)
                }) }
            })
            if (body.get("param-validity")?.asBoolean == false) add("secrets", secrets(customer))
            addProperty("activation-time-backend", now.toString())
            addProperty("activation-time-gap", phone?.let { java.time.Duration.between(it, now).seconds.toString() }.orEmpty())
        }
    }

    private fun returned(code: Int, message: String = "OK") = JsonObject().apply {
        add("returned-data", JsonObject().apply { addProperty("execution-code", code); addProperty("execution-message", message) })
    }

    private fun json(o: JsonObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(o))
}
