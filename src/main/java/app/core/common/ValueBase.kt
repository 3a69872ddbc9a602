package app.core.common

/**
 * A state handed through live data: a ValueHolder carries a value, a PlainWrapper carries none, a
 * Failure reports an error.
 */
abstract class ValueBase<T> {
    class Failure : ValueBase<Any?>()
}
