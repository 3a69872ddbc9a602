/*
 * Maps each DataState of the favourite-address flow to a LoadResult and stores it as
 * favoriteResult, so collecting that flow keeps this field of the screen state current.
 */
package searchplacestate

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import searchplace.state.LoadResult
import searchplace.state.Loading
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/** Writes the user's favourite addresses into the screen state. */
class FavoriteAddressesCollector(private val viewModel: SearchPlaceViewModel) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        // This when has no else branch, so it compiles only while these three types cover every
        // DataState.
        val result = when (value) {
            is LoadingState -> Loading
            is Success -> LoadResult.Success(value.data)
            is ErrorState -> LoadResult.Error(value.error)
        }
        // update leaves the state's other fields as they are.
        viewModel.mutableState.update { it.copy(favoriteResult = result) }
    }
}
