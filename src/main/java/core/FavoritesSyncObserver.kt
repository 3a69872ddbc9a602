package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.favorite.FavoritesSnapshot
import be.evletor.mivb.mobile.common.MainViewModelOld
import kotlinx.coroutines.launch

/**
 * Watches the local favourites after MainActivityEventHandler cleared them for the server's
 * snapshot: once the local list is empty, the server's favourites are stored on the device and the
 * observer removes itself.
 */
class FavoritesSyncObserver(
    private val viewModel: MainViewModelOld,
    private val liveData: LiveData<FavoritesSnapshot?>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val local = value as FavoritesSnapshot?
        val server = viewModel.favoritesFromServer ?: return
        if (local == null || (local.stopFavorites.isEmpty() && local.lineFavorites.isEmpty())) {
            liveData.removeObserver(this)
            viewModel.favoritesObserver = null
            viewModel.favoritesObserverRegistered = false
            viewModel.viewModelScope.launch { viewModel.favoriteRepository.saveFavorites(server) }
        }
    }
}
