package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.common.StatusResult
import app.favorite.FavoritesSnapshot
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.common.MainViewModelOld
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watches the favourites reload MainActivityEventHandler starts after clearing the local favourites
 * for the server's snapshot: once it has succeeded, the server's favourites are stored on the device
 * and the observer removes itself.
 */
class FavoritesSyncObserver(
    private val viewModel: MainViewModelOld,
    private val liveData: LiveData<StatusResult>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as StatusResult? ?: return
        if (result.status !== Status.SUCCESS) return
        val server = result.data as FavoritesSnapshot? ?: viewModel.favoritesFromServer ?: return
        liveData.removeObserver(this)
        viewModel.favoritesObserver = null
        viewModel.favoritesObserverRegistered = false
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.favoriteRepository.saveFavorites(server) }
    }
}
