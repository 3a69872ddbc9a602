package user.model

import be.evletor.mivb.mobile.core.domain.DataError

/**
 * State of a request that the repositories emit and the view models fold into their UI state:
 * still loading (possibly with cached data), done with data, or failed with a [DataError].
 */
sealed interface DataState<out T>

data class LoadingState<out T>(val data: T? = null) : DataState<T>

data class Success<out T>(val data: T) : DataState<T>

data class ErrorState<out T>(val error: DataError) : DataState<T>
