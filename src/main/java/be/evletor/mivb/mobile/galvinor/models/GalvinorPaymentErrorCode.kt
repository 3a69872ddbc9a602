/*
 * Maps integer payment error codes to enums; only code 1 signals an error.
 */
package be.evletor.mivb.mobile.galvinor.models

enum class GalvinorPaymentErrorCode {
    NO_ERROR,
    PAYMENT_SERVICE_NOT_AVAILABLE;
    companion object {
        fun findByValue(code: Int): GalvinorPaymentErrorCode {
            return when (code) {
                // Any other code, 0 included, reads as NO_ERROR.
                1 -> PAYMENT_SERVICE_NOT_AVAILABLE
                else -> NO_ERROR
            }
        }
    }
}
