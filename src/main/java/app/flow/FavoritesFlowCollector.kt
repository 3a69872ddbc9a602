package app.flow

import be.evletor.mivb.mobile.favorite.FavoritesViewModel
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/**
 * Folds a favourites request into the favourites screen's state: the loading flag, and on success
 * the list the index names (2: the favourite addresses).
 */
class FavoritesFlowCollector(private val viewModel: FavoritesViewModel, private val index: Int) :
    FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (value) {
            is LoadingState -> viewModel.mutableLoading.value = true
            is Success -> {
                if (index == 2) viewModel.mutableAddresses.value = value.data as List<Any>
                viewModel.mutableLoading.value = false
            }
            is ErrorState -> viewModel.mutableLoading.value = false
        }
    }
}
