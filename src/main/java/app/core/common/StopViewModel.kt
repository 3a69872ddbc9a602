package app.core.common

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatch.CameraProviderListener
import be.evletor.mivb.mobile.stop.Stop
import bindingsupport.ChangeListener
import bindingsupport.ChangeNotifier
import bindingsupport.FavoriteEvent
import bindingsupport.ListenerList
import com.google.android.gms.internal.mlkit_vision_barcode.vb_2
import com.google.android.gms.internal.mlkit_vision_barcode.wc_2
import di.StopComponentImpl
import app.favorite2.FavoritesRepository
import favoritesdata.FacilityMapper
import favoritesdata.FavoritesService
import logging.AppLogger
import logging.AppLoggerFactory

/**
 * View model for one stop. The stop and the repository stay fixed for its lifetime.
 */
class StopViewModel(
    application: Application, val repository: FavoritesRepository, val stop: Stop
) : AndroidViewModel(application), ChangeNotifier {
    /**
     * Holds both change listeners and favorite events.
     */
    val eventDispatcher = ListenerList()
    var loading = false
    val stopCount = ObservableInt(0)

    init {
        // The work runs on a new thread, so construction returns before it finishes.
        Thread(CameraProviderListener(this, repository, stop, 18)).start()
    }

    override fun addChangeListener(listener: ChangeListener) {
        eventDispatcher.add(listener)
    }

    override fun onFavoriteEvent(event: FavoriteEvent) {
        eventDispatcher.add(event)
    }

    /**
     * Builds the repository from the singleton component's modules, so each create call makes a
     * new FavoritesRepository.
     */
    class Factory(val component: StopComponent, val stop: Stop) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws ClassCastException for any other StopComponent implementation.
            val singleton = (component as StopComponentImpl).singletonComponent
            val application = wc_2.a(singleton.contextModule.context)
            val module = singleton.repositoryModule
            val context = singleton.contextModule.context
            // Called only for its effect on the context; the result is not kept.
            vb_2.a(context)
            val favoritesService = singleton.favoritesServiceProvider.get() as FavoritesService
            val favoriteStopsDao = singleton.appDatabase().favoriteStopsDaoOld()
            val favoriteLinesDao = singleton.appDatabase().favoriteLinesDaoOld()
            val favoritesRepository = AppModule.provideFavoritesRepository(
                module,
                context,
                favoritesService,
                favoriteStopsDao,
                favoriteLinesDao,
                singleton.keywordsDao(),
                singleton.linesDao(),
                singleton.prefsDataSource(),
                FacilityMapper()
            )
            // The cast is unchecked: a request for another class still gets a StopViewModel and
            // fails only where the caller uses it.
            return StopViewModel(application, favoritesRepository, stop) as T
        }
    }

    companion object {
        @JvmField
        val logger: AppLogger = AppLoggerFactory.getLogger(StopViewModel::class.java.name)
    }
}
