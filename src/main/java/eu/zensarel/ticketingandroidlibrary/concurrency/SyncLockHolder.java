/*
 * Holds one process-wide coroutine Mutex, created unlocked, which any caller can lock to run
 * coroutine sections one at a time.
 */
package eu.zensarel.ticketingandroidlibrary.concurrency;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class SyncLockHolder {
    public static final Mutex pool = MutexKt.Mutex(false);

    public static Mutex getPool() {
        return pool;
    }
}
