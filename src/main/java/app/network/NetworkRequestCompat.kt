/*
 * Holds a network request untyped, defaulting to null; the companion builds a log tag through
 * WorkManager's Logger prefix.
 */
package app.network

import androidx.work.Logger

/**
 * NetworkRequest を型に依存せず保持するラッパ。
 */
data class NetworkRequestCompat(val wrapped: Any? = null) {
    companion object {
        val tag: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
