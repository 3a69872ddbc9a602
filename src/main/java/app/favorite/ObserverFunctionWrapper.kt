/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards every value to it, with equals and
 * hashCode delegating to the lambda. Through FunctionAdapter, two wrappers around the same lambda
 * compare equal and hash alike.
 */
package app.favorite

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(
    val delegate: (Any?) -> Unit,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Every kind, including unlisted ones, passes the value straight to delegate.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> delegate(value)
            1 -> delegate(value)
            2 -> delegate(value)
            3 -> delegate(value)
            4 -> delegate(value)
            5 -> delegate(value)
            else -> delegate(value)
        }
    }
    /**
     * Matches any Observer that is also a FunctionAdapter exposing the same function, whatever its
     * class. The kind does not affect the result.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            1 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            2 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            4 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            5 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
        }
    }
    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> delegate
            1 -> delegate
            2 -> delegate
            3 -> delegate
            4 -> delegate
            5 -> delegate
            else -> delegate
        }
    override fun hashCode(): Int {
        return when (kind) {
            0 -> delegate.hashCode()
            1 -> delegate.hashCode()
            2 -> delegate.hashCode()
            3 -> delegate.hashCode()
            4 -> delegate.hashCode()
            5 -> delegate.hashCode()
            else -> delegate.hashCode()
        }
    }
}
