/*
 * Collects favourite data states. On Success it saves the snapshot into the repository, then
 * collects the repository's favourite-stop change flow into PanelFlowCollector kind 2, so emit
 * suspends for as long as that flow runs. States other than Success are ignored.
 */
package be.evletor.mivb.mobile.dashboard

import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import app.dashboard.PanelFlowCollector
import app.favorite.FavoritesSnapshot
import kotlinx.coroutines.flow.FlowCollector
import user.model.DataState
import user.model.Success

class FavoritesCollector(private val viewModel: DefaultPanelViewModel) :
    FlowCollector<DataState> {
    override suspend fun emit(value: DataState) {
        if (value is Success) {
            (viewModel.favoritesRepository as FavoritesRepositoryImpl).saveFavorites(value.data as FavoritesSnapshot)
            (viewModel.favoritesRepository as FavoritesRepositoryImpl).observeFavoriteStopsChanges()
                .collect(PanelFlowCollector(viewModel, 2))
        }
    }
}
