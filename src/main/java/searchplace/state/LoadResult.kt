/*
 * Sealed load outcome; Success holds untyped data that consumers must cast, and Error holds
 * ErrorInfo.
 */
package searchplace.state

import user.model.ErrorInfo

sealed class LoadResult {
    data class Success(val data: Any?) : LoadResult()
    data class Error(val error: ErrorInfo) : LoadResult()
}
