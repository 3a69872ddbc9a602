package eu.zensarel.ticketingandroidlibrary.validation3

/** Life phase of the installed service, as reported in dumps and card updates (the dump type). */
enum class CardPhase(val code: Int) {
    PERSO(1)
}
