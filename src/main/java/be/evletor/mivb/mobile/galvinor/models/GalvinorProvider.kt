/*
 * Identifies a transport operator by integer code, with lookup by code and a display name.
 */
package be.evletor.mivb.mobile.galvinor.models

enum class GalvinorProvider(val value: Int) {
    STIB(2),
    DELIJN(3),
    TEC(4),
    SNCB(1);

    companion object {
        /**
         * Built once from the entries, so findByValue costs one map lookup.
         */
        private val types = entries.associateBy { it.value }
        /**
         * Unmatched codes such as 9 fall back to STIB.
         */
        fun findByValue(value: Int) = types[value] ?: STIB
        fun GalvinorProvider.getOperatorName() =
            when (this) {
                STIB -> "STIB / MIVB"
                DELIJN -> "VVM / De Lijn"
                TEC -> "SRWT / TEC"
                SNCB -> "SNCB / NMBS"
            }
    }
}
