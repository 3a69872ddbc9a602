/*
 * A coroutine context element that carries a connection wrapper under a key the caller chooses.
 */
package app.db

import androidx.room.coroutines.e_2
import kotlin.coroutines.CoroutineContext

class ConnectionContextElement(
    override val key: CoroutineContext.Key<*>,
    val connectionWrapper: e_2,
) : CoroutineContext.Element
