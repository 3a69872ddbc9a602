/*
 * Holds AutoCloseable objects for a view model, either keyed in a map or unkeyed in a set, and
 * both keep insertion order. Constructors given a CoroutineScope register it under a fixed job
 * key. putCloseable swaps a keyed entry under lock and closes the one it displaced, and once
 * closed is set it closes new closeables at once instead of storing them.
 */
package app.viewmodel

import android.support.v4.media.f_2
import collections.CollectionHelpers
import scope.CoroutineScope

class CloseableRegistry {
    val lock = RegistryLock()

    val closeables: MutableMap<String, AutoCloseable> = LinkedHashMap()
    val closeableSet: MutableSet<AutoCloseable> = LinkedHashSet()
    @Volatile
    var closed = false

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope)
        )
    }

    constructor(vararg closeables: AutoCloseable) {
        CollectionHelpers.addAll(closeableSet, closeables)
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope)
        )
        CollectionHelpers.addAll(closeableSet, closeables)
    }

    /**
     * Closes a non-null [closeable], rethrowing any failure as a [RuntimeException].
     */
    fun closeQuietly(closeable: AutoCloseable?) {
        if (closeable == null) {
            return
        }
        try {
            f_2.z(closeable)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(lock) { oldCloseable = closeables.put(key, closeable) }
        // This close runs outside the synchronized block, so a slow close does not hold the lock,
        // and a null previous value is skipped.
        closeQuietly(oldCloseable)
    }
}
