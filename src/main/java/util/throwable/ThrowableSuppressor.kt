/*
 * Adds and reads suppressed exceptions through the reflected methods. Adding does nothing and
 * reading returns an empty list when the method was not found.
 */
package util.throwable

public open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods
            .addSuppressedMethod
            ?.invoke(cause, exception)
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val raw = SuppressionMethods
            .getSuppressedMethod
            ?.invoke(exception)
        return if (raw != null) {
            (raw as Array<Throwable>).asList()
        } else emptyList()
    }
}
