/*
 * Maps an order to and from JSON through Gson using the SerializedName keys, several of which
 * differ from the Kotlin property names.
 */
package shop.order

import com.google.gson.annotations.SerializedName

data class OrderRequest(
    @SerializedName("id") val id: String = "",
    @SerializedName("mineVelOrderId") val transactionId: String = "",
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("digitalWalletId") val walletId: String = "",
    @SerializedName("language") val language: String = "",
    @SerializedName("returnUrl") val returnUrl: String = "",
    @SerializedName("digitalTicketOrderItems") val orderItems: List<OrderItem> = listOf()
) {
    /**
     * One line item; like the order, every field has a zero or empty default.
     */
    data class OrderItem(
        @SerializedName("productType") val productType: Int = 0,
        @SerializedName("quantity") val quantity: Int = 0,
        @SerializedName("productName") val productName: String = ""
    )

}
