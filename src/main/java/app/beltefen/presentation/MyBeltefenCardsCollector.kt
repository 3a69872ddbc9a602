package app.beltefen.presentation

import app.defaults.TextSpec
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/**
 * Folds the card list into the screen state: the cached cards while loading (the placeholder stays
 * when there are none), then the synced list; a failed sync keeps the list and reports the error.
 */
class MyBeltefenCardsCollector(
    private val viewModel: MyBeltefenCardsViewModel,
) : FlowCollector<DataState<List<Beltefen>>> {
    override suspend fun emit(value: DataState<List<Beltefen>>) {
        val state = viewModel._state.value
        when (value) {
            is LoadingState -> viewModel._state.value =
                state.copy(mobibs = value.data?.takeIf { it.isNotEmpty() } ?: state.mobibs, isLoading = true)
            is Success -> viewModel._state.value = state.copy(mobibs = value.data, isLoading = false)
            is ErrorState -> {
                viewModel._state.value = state.copy(isLoading = false)
                viewModel.resultChannel.send(
                    MyBeltefenCardsViewModel.Result.Fail(TextSpec.ResourceString(R.string.Gen_Error_Label_Description))
                )
            }
        }
    }
}
