/*
 * Converts payment statuses to and from numeric codes used elsewhere.
 */
package be.evletor.mivb.mobile.galvinor.models

enum class PaymentStatus {
    CANCELED,
    REJECTED,
    CREATED,
    CAPTURED,
    UNKNOWN,
    INITIAL,
    AUTHORIZATION_REQUESTED,
    ERROR;

    companion object {
        /**
         * UNKNOWN and ERROR both take the else branch and give 5, so findByValue(5) returns
         * UNKNOWN rather than ERROR.
         */
        fun PaymentStatus.getValue(): Int {
            return when (this) {
                CANCELED -> 1
                REJECTED -> 2
                CREATED -> 3
                CAPTURED -> 4
                INITIAL -> 6
                AUTHORIZATION_REQUESTED -> 7
                else -> 5
            }
        }

        /**
         * A null code or any unlisted code, such as 0, 5 or 8, yields UNKNOWN.
         */
        fun findByValue(integer: Int?): PaymentStatus {
            return when (integer) {
                1 -> CANCELED
                2 -> REJECTED
                3 -> CREATED
                4 -> CAPTURED
                6 -> INITIAL
                7 -> AUTHORIZATION_REQUESTED
                else -> UNKNOWN
            }
        }
    }
}
