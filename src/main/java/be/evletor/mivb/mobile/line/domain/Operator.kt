package be.evletor.mivb.mobile.line.domain

/** Operator of a line; code is the value the backend sends in OPERATOR. */
enum class Operator(val code: String) {
    STIB("STIB-MIVB"), DELIJN("DE_LIJN"), TEC("TEC"), SNCB("NMBS");

    companion object {
        /** Lines without a known operator are the network's own. */
        fun fromCode(code: String?): Operator = entries.firstOrNull { it.code == code } ?: STIB
    }
}
