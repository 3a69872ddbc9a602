/*
 * Backs a stop's screen with whether that stop is already a favourite. The answer is worked out
 * once on a background thread and announced through data-binding change callbacks. The Factory
 * builds each instance from the app component, so callers only supply the stop.
 */
package app.core.common

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.evletor.mivb.mobile.stop.Stop
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import app.di2.AppComponentImpl
import app.favorite2.FavoritesRepository
import logging.Logger2
import logging.Logs

class StopViewModel(
    application: Application, val repository: FavoritesRepository, val stop: Stop
) : AndroidViewModel(application), Observable {
    /**
     * Holds the property change callbacks.
     */
    val eventDispatcher = PropertyChangeRegistry()
    var isFavorite = false
    val context: Context get() = getApplication()
    val stopCount = ObservableInt(0)

    init {
        // The work runs on a new thread, so construction returns before it finishes.
        // Is the stop already a favourite? (field 16 redraws the heart)
        Thread {
            // A stop without a line is never looked up and counts as not a favourite; otherwise,
            // any row found for the stop id, line id and direction makes it one.
            isFavorite = stop.line?.let { repository.favoritesPopulate.favoriteStopsDaoOld.findOne(stop.stopId, it.id, stop.direction) } != null
            eventDispatcher.notifyChange(this, 16)
        }.start()
    }

    override fun addOnPropertyChangedCallback(listener: Observable.OnPropertyChangedCallback) {
        // Callbacks registered here are the ones that notifyChange reaches when the lookup
        // finishes.
        eventDispatcher.add(listener)
    }

    override fun removeOnPropertyChangedCallback(event: Observable.OnPropertyChangedCallback) {
        eventDispatcher.remove(event)
    }

    class Factory(val component: AppComponentImpl, val stop: Stop) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The application and repository are read from the component on every create call, not
            // captured when the factory is made.
            val application = component.applicationWrapper.applicationContext as Application
            val favoritesRepository = component.favoritesRepository()
            return StopViewModel(application, favoritesRepository, stop) as T
        }
    }

    companion object {
        @JvmField
        val logger: Logger2 = Logs.getLogger(StopViewModel::class.java.name)
    }
}
