package app.compose.tools

import composecontext.TraceableContext
import coroutinecontext.ContextElement
import coroutinecontext.ContextKey

/**
 * Coroutine context element that gives access to the composition it was created for.
 */
class CompositionErrorContext(val composition: androidx.compose.runtime.a_2) : StackTraceContext,
    TraceableContext, ContextElement {
    override val key: ContextKey<*>
        get() = Key

    /**
     * The companion is the context key, so looking up CompositionErrorContext in a context finds
     * this element.
     */
    companion object Key : ContextKey<CompositionErrorContext> {
        override fun toString(): String = "CompositionErrorContext"
    }

    override fun getErrors(integer: Int?) = composition.E()
}
