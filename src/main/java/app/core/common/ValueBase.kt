package app.core.common

/**
 * A state the screens post on their live data: PlainWrapper (a bare signal, e.g. still loading),
 * ValueHolder (a value, e.g. saved) or Failure.
 */
abstract class ValueBase<T> {
    /** The request failed (network error or a non-2xx answer). */
    class Failure : ValueBase<Any?>()
}
