/*
 * Holds an order-creation result: order status, payment status and error code as enums, each
 * paired with a nullable display string.
 */
package be.evletor.mivb.mobile.galvinor.models

/**
 * All fields have defaults, so an argument-free instance is an empty result.
 */
data class GalvinorCreateOrder(
    val status: GalvinorOrderStatus = GalvinorOrderStatus.UNKNOWN,
    val displayedStatus: String? = "",
    val paymentUrl: String? = "",
    val errorCode: GalvinorPaymentErrorCode = GalvinorPaymentErrorCode.NO_ERROR,
    val displayedErrorCode: String? = "",
    val paymentStatus: PaymentStatus = PaymentStatus.UNKNOWN,
    val displayedPaymentStatus: String? = "",
    val id:String? = "",
    val isDeleted: Boolean? = false
)
