/*
 * Wraps a coroutine context as an AutoCloseable CoroutineScope, which lets CloseableRegistry hold
 * it, and close passes the context and null to a_2.c.
 */
package app.viewmodel

import coroutines.ScopeContext
import kotlinx.coroutines.a_2
import scope.CoroutineScope

class CloseableCoroutineScope(context: ScopeContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext: ScopeContext

    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    init {
        coroutineContext = context
    }

    override fun close() {
        a_2.c(coroutineContext, null)
    }
}
