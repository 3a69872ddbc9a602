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
