// Stand-in of the app backend: mobile-ticket orders (REST id-61), purchase history (id-62), proof of
// purchase (id-63) and free-travel days (id-67). Own code, see ../Backend.kt; listed in Backend.handlers.
// The payment page belongs to a billing service that is not rebuilt: every order stays unpaid
// (status CREATED) until a test's own call to markPaid.
package stubs.backend.wallet

import stubs.backend.Auth
import stubs.backend.Backend
import stubs.backend.Exchange
import stubs.backend.Handler
import stubs.backend.Routes
import stubs.backend.json
import stubs.backend.status
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

/** [transactionId]: the ticketing server's transaction of the order (the app sends it as mineVelOrderId). */
class Order(val id: String, val userId: String, val walletId: String, val items: List<Item>, val transactionId: String = "") {
    class Item(val productType: Int, val quantity: Int, val productName: String)
    /** PaymentStatus values of the app: 3 CREATED (unpaid), 4 CAPTURED (paid). */
    var paymentStatus = CREATED
    var paidAt: LocalDateTime? = null

    companion object {
        const val CREATED = 3
        const val CAPTURED = 4
    }
}

class WalletHandler(private val backend: Backend) : Handler {
    /** Unit price in cents of each product type (GalvinorType values). */
    val prices = mutableMapOf(1 to 250, 3 to 1500, 76 to 350, 77 to 2500)
    val orders = LinkedHashMap<String, Order>()
    /** Days on which travel is free, every year. */
    val freeDays = mutableSetOf<MonthDay>(MonthDay.of(9, 22))
    var today: () -> LocalDate = LocalDate::now

    /** Told of each paid order (the ticketing server's stand-in, which then has the library load its tickets). */
    var onPaid: (Order) -> Unit = {}

    /** What the billing service would report once the user has paid: for tests only. */
    fun markPaid(orderId: String) {
        orders.getValue(orderId).apply { paymentStatus = Order.CAPTURED; paidAt = LocalDateTime.now() }.also(onPaid)
    }

    override fun register(routes: Routes) {
        routes.on("POST", "digital-ticket/order", Auth.USER) { ex, _ ->
            val body = ex.body().asJsonObject
            val items = body.getAsJsonArray("digitalTicketOrderItems")?.map { it.asJsonObject }.orEmpty().map {
                Order.Item(it.get("productType").asInt, it.get("quantity").asInt, it.get("productName")?.asString.orEmpty())
            }
            if (items.isEmpty() || items.any { it.quantity <= 0 || it.productType !in prices }) return@on status(400, "invalid order items")
            val order = Order(UUID.randomUUID().toString(), ex.session!!.userId!!, ex.field("digitalWalletId").orEmpty(), items, ex.field("mineVelOrderId").orEmpty())
            orders[order.id] = order
            json(response(order))
        }
        routes.on("GET", "digital-ticket/order/([^/]+)", Auth.USER) { ex, m ->
            val order = own(ex, m.groupValues[1]) ?: return@on status(404, "unknown order")
            json(response(order))
        }
        routes.on("GET", "digital-ticket/history", Auth.USER) { ex, _ ->
            val since = LocalDateTime.now().minusDays(ex.query("days")?.toLongOrNull() ?: 30)
            json(paid(ex).filter { it.paidAt!!.isAfter(since) }.map { order ->
                mapOf("digitalTicketOrderId" to order.id, "totalAmount" to total(order), "purchaseDate" to order.paidAt!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")),
                    "details" to order.items.map {
                        mapOf("productId" to it.productType, "quantity" to it.quantity, "unitAmount" to prices[it.productType], "productName" to it.productName)
                    })
            })
        }
        routes.on("GET", "digital-ticket/purchase-proof/([^/]+)", Auth.USER) { ex, m ->
            val order = paid(ex).firstOrNull { it.id == m.groupValues[1] } ?: return@on status(404, "no paid order")
            val text = "Proof of purchase ${order.id}\n" + order.items.joinToString("\n") { "${it.quantity} x ${it.productName}" } +
                "\nTotal ${total(order)}\n"
            json(mapOf("fileName" to "proof-${order.id}.pdf", "base64FileContent" to Base64.getEncoder().encodeToString(text.toByteArray()),
                "displayedStatus" to "OK", "status" to 0))
        }
        routes.on("GET", "admin-ticketing/free-days/now", Auth.ANY) { _, _ ->
            json(mapOf("isFreeDayNow" to (MonthDay.from(today()) in freeDays)))
        }
        // The billing service's page: nothing here can pay an order.
        routes.on("GET", "payment/([^/]+)", Auth.NONE) { _, m ->
            MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body><h1>Payment</h1><p>Order ${m.groupValues[1]}: awaiting payment</p></body></html>")
        }
    }

    private fun own(ex: Exchange, id: String) = orders[id]?.takeIf { it.userId == ex.session!!.userId }

    private fun paid(ex: Exchange) = orders.values.filter { it.userId == ex.session!!.userId && it.paymentStatus == Order.CAPTURED }

    private fun total(order: Order) = order.items.sumOf { it.quantity * prices.getValue(it.productType) }

    private fun response(order: Order) = mapOf(
        "id" to order.id, "status" to order.paymentStatus, "paymentStatus" to order.paymentStatus,
        "displayedStatus" to if (order.paymentStatus == Order.CAPTURED) "CAPTURED" else "CREATED",
        "paymentUrl" to "${backend.url}payment/${order.id}", "errorCode" to 0, "isDeleted" to false,
    )
}
