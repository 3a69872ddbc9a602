package be.evletor.mivb.mobile.line.domain

/** Transport mode of a line, named as the backend sends it in MODE. */
enum class TransportMode {
    METRO, TRAM, BUS, TRAIN;

    companion object {
        /** The mode with this name, or null for a missing or unknown one. */
        fun fromString(mode: String?): TransportMode? = entries.firstOrNull { it.name == mode }
    }
}
