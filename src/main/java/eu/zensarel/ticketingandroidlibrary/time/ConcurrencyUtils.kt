package eu.zensarel.ticketingandroidlibrary.time

import java.util.concurrent.Semaphore

import kotlinx.coroutines.sync.Mutex

/**
 * A failing unlock is logged instead of thrown, so a repeated release does not propagate an
 * exception.
 */
internal fun Mutex.releaseMutex() {
    try {
        unlock()
    } catch (e: Exception) {
        logException(e)
    }
}

internal fun Semaphore.releaseSemaphore() {
    try {
        release()
    } catch (e: Exception) {
        logException(e)
    }
}

/** The names under which the rest of the library calls the helpers of this file. */
object ConcurrencyUtils {
    @JvmStatic fun releaseMutex(m: Mutex) = m.releaseMutex()
    @JvmStatic fun releaseCoroutinesMutex(m: Mutex) = m.releaseMutex()
    @JvmStatic fun releaseSemaphore(s: Semaphore) = s.releaseSemaphore()
}
