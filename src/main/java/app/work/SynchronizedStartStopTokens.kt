/*
 * Wraps another StartStopTokens so each call runs under one private lock, making a store with no
 * locking of its own usable from several threads. A contains check followed by getOrCreate is
 * still two separately locked calls.
 */
package app.work

import app.stopinfo.Bounds

internal class SynchronizedStartStopTokens(
    private val delegate: StartStopTokens
) : StartStopTokens {
    private val lock = Any()

    override fun take(id: Bounds): StartStopToken? {
        synchronized(lock) {
            return delegate.take(id)
        }
    }

    override fun getOrCreate(id: Bounds): StartStopToken {
        synchronized(lock) {
            return delegate.getOrCreate(id)
        }
    }

    override fun contains(id: Bounds): Boolean {
        synchronized(lock) {
            return delegate.contains(id)
        }
    }

    override fun remove(workSpecId: String): List<StartStopToken> {
        synchronized(lock) {
            return delegate.remove(workSpecId)
        }
    }
}
