/*
 * Maps integer payment status codes to enum values and back, with several statuses sharing one
 * code.
 */
package be.evletor.mivb.mobile.galvinor.models

enum class GalvinorPaymentStatus {
    CANCELLED, REJECTED, CREATED, CAPTURED, UNKNOWN, INITIAL, AUTHORIZATION_REQUESTED, ERROR, TIMEOUT;

    companion object {
        /**
         * Only codes 1–4, 6 and 7 have their own status; any other number, including 5, yields
         * UNKNOWN.
         */
        fun findByValue(value: Int) =
            when (value) {
                1 -> CANCELLED
                2 -> REJECTED
                3 -> CREATED
                4 -> CAPTURED
                6 -> INITIAL
                7 -> AUTHORIZATION_REQUESTED
                else -> UNKNOWN
            }

        /**
         * UNKNOWN, ERROR and TIMEOUT all map to 5, so ERROR gives 5 and findByValue(5) returns
         * UNKNOWN.
         */
        fun GalvinorPaymentStatus.getValue(): Int {
            return when (this) {
                CANCELLED -> 1
                REJECTED -> 2
                CREATED -> 3
                CAPTURED -> 4
                UNKNOWN -> 5
                INITIAL -> 6
                AUTHORIZATION_REQUESTED -> 7
                ERROR -> 5
                TIMEOUT -> 5
            }
        }
    }
}
