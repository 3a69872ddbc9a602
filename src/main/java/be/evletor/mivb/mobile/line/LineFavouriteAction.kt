/*
 * Handles the favourite menu action for a line and the callback after a favourite is removed, and
 * target plays a different role in each. onMenuAction needs target to be a LineDetailFragment,
 * while onFavoriteRemoved needs a LineDetailViewModel. The removal path passes a second instance
 * built around the view model as the listener, so that instance's callback finds the type it casts
 * to.
 */
package be.evletor.mivb.mobile.line

import android.app.Application
import callback.FavoriteRemovalListener
import executors.LineUpdateTask
import app.favorite2.FavouriteLineRemoveRequest
import app.favorite2.FavouriteLineUpdateRequest
import menu.MenuActionHandler
import util.AnalyticsLogger
import java.util.HashMap

class LineFavouriteAction(private val target: Any) : MenuActionHandler, FavoriteRemovalListener {

    override fun onMenuAction(): Boolean {
        val fragment = target as LineDetailFragment
        // When offline nothing happens, but the action is still reported as handled by returning
        // true.
        if (fragment.isOnline()) {
            if (!fragment.isFavorite) {
                val vm = fragment.viewModel
                val application = vm.getApplication<Application>()
                val line = vm.line
                val map = HashMap<String, String?>()
                map["LineID"] = line.id
                AnalyticsLogger.logEvent(application, "AddLineAsFavourite", map)
                FavouriteLineUpdateRequest(vm.favoritesRepository, vm.lineDetail.realTimeLine)
            } else {
                val vm = fragment.viewModel
                FavouriteLineRemoveRequest(vm.favoritesRepository, vm.lineDetail.realTimeLine, LineFavouriteAction(vm))
            }
        }
        return true
    }

    override fun onFavoriteRemoved() {
        val vm = target as LineDetailViewModel
        val dataSource = vm.linesRepository.localDataSource
        // After removal, the local line details are updated through the data source's executor,
        // the removal is logged with the line id, and favoriteRemoved is given true.
        dataSource.executor.execute(LineUpdateTask(dataSource, vm.lineDetail, 1))
        val application = vm.getApplication<Application>()
        val line = vm.line
        val map = HashMap<String, String?>()
        map["LineID"] = line.id
        AnalyticsLogger.logEvent(application, "RemoveLineAsFavourite", map)
        vm.favoriteRemoved.m(true)
    }
}
