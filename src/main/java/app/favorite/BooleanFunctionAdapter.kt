/*
 * Adapts a Kotlin lambda to BooleanFunction: evaluate calls it, and equals and hashCode follow the
 * wrapped lambda, so adapters over one lambda compare equal.
 */
package app.favorite

import app.common.BooleanFunction

import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(
    val function: () -> Boolean,
) : BooleanFunction, FunctionAdapter {
    override fun evaluate(): Boolean {
        return function()
    }
    override fun equals(other: Any?): Boolean {
        return other is BooleanFunction && other is FunctionAdapter && function == other.functionDelegate
    }
    override val functionDelegate: Function<*>
        get() = function
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
