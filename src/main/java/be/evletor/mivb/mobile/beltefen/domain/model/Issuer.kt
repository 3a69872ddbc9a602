/*
 * Lists ticket issuers and maps an operator name to one.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

enum class Issuer {
    STIB,
    TEC,
    DELIJN,
    SNCB,
    INTERPARKING,
    NONE;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or "stibmivb" yields NONE.
         */
        fun fromOperatorName(operatorName: String?): Issuer = when (operatorName) {
            "StibMivb" -> STIB
            "DeLijn" -> DELIJN
            "Tec" -> TEC
            "SncbNmbs" -> SNCB
            "ServiPark" -> INTERPARKING
            else -> NONE
        }
    }
}
