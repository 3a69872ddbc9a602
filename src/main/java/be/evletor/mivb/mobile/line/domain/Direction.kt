package be.evletor.mivb.mobile.line.domain

/** Which terminal a line runs towards, as the backend sends it in DIRECTION. */
enum class Direction {
    TERMINAL_A, TERMINAL_B;

    companion object {
        /** A missing or unknown direction counts as TERMINAL_B, the default used for favourites. */
        fun fromString(direction: String?): Direction =
            entries.firstOrNull { it.name == direction } ?: TERMINAL_B
    }
}
