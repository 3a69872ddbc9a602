/*
 * Maps integer codes to order outcomes through findByValue, which falls back to UNKNOWN.
 */
package be.evletor.mivb.mobile.galvinor.models

enum class GalvinorOrderStatus {
    UNKNOWN,
    REJECTED,
    VALIDATED,
    FAILED,
    VALIDATED_BUT_QUANTITY_OR_AMMOUNT_ZERO,
    UNKNOWN_PRODUCT_TYPE;

    companion object {
        /**
         * Codes 1 to 5 follow declaration order after UNKNOWN; for example 0, 6 or -1 yields
         * UNKNOWN.
         */
        fun findByValue(code: Int): GalvinorOrderStatus {
            return when (code) {
                1 -> REJECTED
                2 -> VALIDATED
                3 -> FAILED
                4 -> VALIDATED_BUT_QUANTITY_OR_AMMOUNT_ZERO
                5 -> UNKNOWN_PRODUCT_TYPE
                else -> UNKNOWN
            }
        }
    }
}
