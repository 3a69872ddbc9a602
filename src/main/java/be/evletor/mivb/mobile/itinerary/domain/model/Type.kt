package be.evletor.mivb.mobile.itinerary.domain.model

/**
 * The itinerary preferences, each with the key it is stored under (locally and in the user's
 * remote attributes).
 */
enum class Type(val key: String) {
    ITINERARY_PREFERENCE_MODE("CXM_Itinerary_Preference"),
    TEC("CXM_Transporter_TEC"),
    DELIJN("CXM_transporter_De_Lijn"),
    SNCB("CXM_Transporter_SNCB"),
    TRAIN("CXM_SNCB_Mode_Train"),
    BUS("CXM_STIB_Mode_BUS"),
    METRO("CXM_STIB_Mode_Metro"),
    TRAM("CXM_STIB_Mode_Tram"),
    STEP_FREE("CXM_StepFree");

    /** Finds the type stored under a key; null for an unknown key. */
    object TypeLookup {
        @JvmStatic
        fun find(key: String): Type? = entries.firstOrNull { it.key == key }
    }
}
