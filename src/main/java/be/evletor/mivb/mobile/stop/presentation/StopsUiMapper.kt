package be.evletor.mivb.mobile.stop.presentation

import be.evletor.mivb.mobile.stop.domain.model.Stop
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/**
 * The stops an answer of the repository carries: the data of a success, the cached data of a
 * loading state, none for an error.
 */
fun DataState<List<Stop>>.toUiStops(): List<Stop> = when (this) {
    is Success -> data
    is LoadingState -> data.orEmpty()
    else -> emptyList()
}
