/*
 * Holds an order to create, with identifiers, amount, language, return URL and ticket line items.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorCreateOrderRequest(
    var mineVelOrderId: String? = "",
    var amount: Int? = 0,
    var digitalWalletId: String? = "",
    var language: String? = "",
    var returnUrl: String? = "",
    var digitalTicketOrderItems: List<DigitalTicketOrderItems>? = emptyList(),
    var id: String? = ""
) {
    /**
     * One line item: product type, quantity and name.
     */
    class DigitalTicketOrderItems(
        var productType: Int = 0,
        var quantity: Int = 0,
        var productName: String = ""
    )
}
