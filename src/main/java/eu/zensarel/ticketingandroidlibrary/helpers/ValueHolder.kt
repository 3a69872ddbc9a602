package eu.zensarel.ticketingandroidlibrary.helpers

/**
 * Untyped holder; callers must cast first and second, both null by default.
 */
class ValueHolder(
    val first: Any? = null,
    val second: Any? = null,
    val flag: Boolean = false
)
