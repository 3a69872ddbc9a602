/*
 * Pairs an optional result with an optional ErrorResponse and a flag.
 */
package eu.zensarel.ticketingandroidlibrary.helpers

class ValueHolder<T>(
    val first: T? = null,
    val second: eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse? = null,
    val flag: Boolean = false
)
