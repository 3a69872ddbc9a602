/*
 * Lists the four Galvinor tariff kinds and converts each to and from its numeric tariff id.
 */
package be.evletor.mivb.mobile.galvinor.models

enum class GalvinorType {
    GALVINOR_XL,
    GALVINOR_XL_10,
    GALVINOR_REGULAR,
    GALVINOR_REGULAR_10;

    companion object {
        /**
         * GALVINOR_REGULAR reaches the else branch and gives 1, while GALVINOR_XL_10 gives 77. As
         * an extension inside the companion, it is callable only with the companion in scope.
         */
        fun GalvinorType.getValue(): Int {
            return when (this) {
                GalvinorType.GALVINOR_REGULAR_10 -> 3
                GalvinorType.GALVINOR_XL -> 76
                GalvinorType.GALVINOR_XL_10 -> 77
                else -> 1
            }
        }

        /**
         * Inverse of getValue. Any unknown id, including 1, falls back to GALVINOR_REGULAR, so all
         * four types round-trip.
         */
        fun findValueWithTariffId(value: Int): GalvinorType {
            return when (value) {
                3 -> GALVINOR_REGULAR_10
                76 -> GALVINOR_XL
                77 -> GALVINOR_XL_10
                else -> GALVINOR_REGULAR
            }
        }
    }
}
