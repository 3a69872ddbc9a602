/*
 * Adapts a Kotlin lambda that returns Boolean to the BooleanFunction callback. getValue runs the
 * lambda on every call, and equality and hashing follow the wrapped lambda, so two wrappers around
 * one lambda compare equal.
 */
package app.stop

import callback.BooleanFunction
import kotlin.jvm.internal.FunctionAdapter

internal class BooleanFunctionWrapper(private val function: () -> Boolean): BooleanFunction, FunctionAdapter {
    override val functionDelegate: Function<*> get() = function
    override fun getValue(): Boolean {
        return function()
    }

    override fun equals(other: Any?): Boolean {
        if (other is BooleanFunction && other is FunctionAdapter) return this.function == other.functionDelegate
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
