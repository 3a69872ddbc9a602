/*
 * Creates view models, and the repositories they need, for one SavedStateHandle, taking every
 * service, cache and Retrofit from the parent AppComponentImpl. getHiltViewModelMap turns the keys
 * of ViewModelComponentImpl.viewModelNames() into a class-keyed map, and each key's position in
 * that key set becomes its binding id. Each provider in that map builds a new ViewModelFactory
 * with that id on every get, rather than reusing the factoryN fields, so reordering those keys
 * changes which id each class is built with. The provide and build methods keep no state, so every
 * call returns a newly built object graph.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.internal.LazyClassKeyMap
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.galvinor.domain.use_case.EncryptUserNames
import be.evletor.mivb.mobile.common.AppDatabase
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import be.evletor.mivb.mobile.line.LineMapper
import app.galvinor.holder.GalvinorRepositoryHolderP
import dagger.internal.Preconditions
import app.favorite.FavoriteMapper
import app.favorite2.FavoritesRepository
import app.favorites.data.FavoritesDataSources
import sb.PlaceService
import lines.LineRepository
import app.core.common.AppModule
import multimodal.service.MultiModalHolder
import api.MultiModalApi
import app.search.address.PlaceMapper
import preference.PreferenceSyncer
import version.UserPreferences
import app.stop.StopMapper
import app.stop.StopRepository

// Builds repositories and use cases from [AppComponentImpl] and holds one [ViewModelFactory] per binding id.
class PerViewModelComponent(
    val parent: AppComponentImpl,
    retainedComponent: FeatureComponent,
    val savedStateHandle: SavedStateHandle,
) : BaseItem() {

    /**
     * Fields factory0 to factory53 hold 54 factories that differ only in their id, from 0 to 53.
     * These match the ids getHiltViewModelMap assigns by key position; for example, the sixth key
     * of viewModelNames() gets id 5, the same id as factory5.
     */
    val factory0 = ViewModelFactory(parent, this, 0)
    val factory1 = ViewModelFactory(parent, this, 1)
    val factory2 = ViewModelFactory(parent, this, 2)
    val factory3 = ViewModelFactory(parent, this, 3)
    val factory4 = ViewModelFactory(parent, this, 4)
    val factory5 = ViewModelFactory(parent, this, 5)
    val factory6 = ViewModelFactory(parent, this, 6)
    val factory7 = ViewModelFactory(parent, this, 7)
    val factory8 = ViewModelFactory(parent, this, 8)
    val factory9 = ViewModelFactory(parent, this, 9)
    val factory10 = ViewModelFactory(parent, this, 10)
    val factory11 = ViewModelFactory(parent, this, 11)
    val factory12 = ViewModelFactory(parent, this, 12)
    val factory13 = ViewModelFactory(parent, this, 13)
    val factory14 = ViewModelFactory(parent, this, 14)
    val factory15 = ViewModelFactory(parent, this, 15)
    val factory16 = ViewModelFactory(parent, this, 16)
    val factory17 = ViewModelFactory(parent, this, 17)
    val factory18 = ViewModelFactory(parent, this, 18)
    val factory19 = ViewModelFactory(parent, this, 19)
    val factory20 = ViewModelFactory(parent, this, 20)
    val factory21 = ViewModelFactory(parent, this, 21)
    val factory22 = ViewModelFactory(parent, this, 22)
    val factory23 = ViewModelFactory(parent, this, 23)
    val factory24 = ViewModelFactory(parent, this, 24)
    val factory25 = ViewModelFactory(parent, this, 25)
    val factory26 = ViewModelFactory(parent, this, 26)
    val factory27 = ViewModelFactory(parent, this, 27)
    val factory28 = ViewModelFactory(parent, this, 28)
    val factory29 = ViewModelFactory(parent, this, 29)
    val factory30 = ViewModelFactory(parent, this, 30)
    val factory31 = ViewModelFactory(parent, this, 31)
    val factory32 = ViewModelFactory(parent, this, 32)
    val factory33 = ViewModelFactory(parent, this, 33)
    val factory34 = ViewModelFactory(parent, this, 34)
    val factory35 = ViewModelFactory(parent, this, 35)
    val factory36 = ViewModelFactory(parent, this, 36)
    val factory37 = ViewModelFactory(parent, this, 37)
    val factory38 = ViewModelFactory(parent, this, 38)
    val factory39 = ViewModelFactory(parent, this, 39)
    val factory40 = ViewModelFactory(parent, this, 40)
    val factory41 = ViewModelFactory(parent, this, 41)
    val factory42 = ViewModelFactory(parent, this, 42)
    val factory43 = ViewModelFactory(parent, this, 43)
    val factory44 = ViewModelFactory(parent, this, 44)
    val factory45 = ViewModelFactory(parent, this, 45)
    val factory46 = ViewModelFactory(parent, this, 46)
    val factory47 = ViewModelFactory(parent, this, 47)
    val factory48 = ViewModelFactory(parent, this, 48)
    val factory49 = ViewModelFactory(parent, this, 49)
    val factory50 = ViewModelFactory(parent, this, 50)
    val factory51 = ViewModelFactory(parent, this, 51)
    val factory52 = ViewModelFactory(parent, this, 52)
    val factory53 = ViewModelFactory(parent, this, 53)

    /** The view models this component creates, by class: each built by its ViewModelFactory id. */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        LazyClassKeyMap.of(
            ViewModelComponentImpl.viewModelNames().keys.withIndex().fold(ImmutableMap.builder<String, javax.inject.Provider<ViewModel>>()) { map, (id, name) ->
                map.put(name, javax.inject.Provider { ViewModelFactory(parent, this, id).get() as ViewModel })
            }.build()
        )

    /**
     * Empty, so a lookup by class in the assisted map finds no entry for any view model of this
     * component.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * The Galvinor repository provider is queried twice,
     * once for EncryptUserNames and once for the holder.
     */
    fun buildActivateTicket(): ActivateTicket {
        // EncryptUserNames gets the user and Galvinor repositories, while
        // GalvinorRepositoryHolderP makes its own request for a Galvinor repository. Whether both
        // requests return one instance is decided by the parent's provider, not here.
        return ActivateTicket(
            EncryptUserNames(
                parent.userRepositoryProvider.get(),
                parent.galvinorRepositoryProvider.get(),
            ),
            GalvinorRepositoryHolderP(
                parent.galvinorRepositoryProvider.get(),
            ),
        )
    }

    /**
     * Every call goes through Preconditions.checkNotNullFromProvides and AppModule.provideDatabase again, and the methods below
     * call this once per DAO they need.
     */
    fun appDatabase(): AppDatabase {
        // Reads the application context from parent on each call. checkNotNullFromProvides throws
        // if it is null, so provideDatabase never receives a null context.
        val context = parent.applicationWrapper.context
        Preconditions.checkNotNullFromProvides(context)
        return AppModule.provideDatabase(context)
    }

    fun provideFavoritesRepository(): FavoritesRepository {
        // This check covers only the context passed straight to provideFavoritesRepository; each
        // appDatabase() call below repeats its own lookup and check.
        val context = parent.applicationWrapper.context
        Preconditions.checkNotNullFromProvides(context)
        // Six appDatabase() calls supply the DAOs. The favorite stop and favorite line DAOs go
        // both directly to provideFavoritesRepository and into FavoritesDataSources, which also
        // gets the stops and lines DAOs. FavoriteMapper is created twice, once inside the data
        // sources and once as the last argument. The stops repository comes from
        // parent.createStopsRepository() rather than provideStopRepository().
        return AppModule.provideFavoritesRepository(
            parent.repositoryModule,
            context,
            parent.favoriteApiProvider.get(),
            appDatabase().favoriteStopsDaoOld(),
            appDatabase().favoriteLinesDaoOld(),
            parent.createStopsRepository(),
            parent.createLinesCache(),
            FavoritesDataSources(
                StopMapper(),
                FavoriteMapper(),
                LineMapper(),
                appDatabase().favoriteStopsDaoOld(),
                appDatabase().favoriteLinesDaoOld(),
                appDatabase().stopsDaoOld(),
                appDatabase().linesDaoOld(),
            ),
            FavoriteMapper(),
        )
    }

    /**
     * Each call builds a new repository and asks parent for user preferences again.
     */
    fun provideItineraryRepository(): ItineraryRepository {
        val searchService = parent.searchApiProvider.get()
        val itineraryService = parent.itineraryServiceProvider.get()
        // PlaceService has no provider in parent: Retrofit.create builds its implementation from a
        // Retrofit returned by parent.createRetrofit(). Like the preferences below, this is
        // repeated on each call.
        val placesService = parent.createRetrofit().create(PlaceService::class.java)
        val preferences = parent.createUserPreferences()
        return ItineraryRepository(searchService, itineraryService, placesService, preferences)
    }

    fun provideMultiModalRepository(): MultiModalHolder {
        // MultiModalApi is likewise created through a new parent.createRetrofit() call each time,
        // then wrapped in a new MultiModalHolder.
        val multiModalService = parent.createRetrofit().create(MultiModalApi::class.java)
        return MultiModalHolder(multiModalService)
    }

    fun providePreferenceRepository(): PreferenceSyncer {
        // Pairs a UserPreferences from parent.createUserPreferences() with the service from
        // preferenceServiceProvider; each call produces a new PreferenceSyncer.
        val preferences = parent.createUserPreferences()
        val preferenceService = parent.preferenceServiceProvider.get()
        return PreferenceSyncer(preferences, preferenceService)
    }

    fun provideLineRepository(): LineRepository {
        val searchService = parent.searchApiProvider.get()
        val linesService = parent.routePlannerApiProvider.get()
        // The lines cache comes from parent.createLinesCache(), the same source
        // provideFavoritesRepository uses, while both mappers are created new for this repository.
        val linesCache = parent.createLinesCache()
        val placeMapper = PlaceMapper()
        val lineMapper = LineMapper()
        return LineRepository(searchService, linesService, linesCache, placeMapper, lineMapper)
    }

    fun provideStopRepository(): StopRepository {
        val context = parent.applicationWrapper.context
        Preconditions.checkNotNullFromProvides(context)
        // Unlike provideFavoritesRepository, this needs only one appDatabase() call, for the stops
        // DAO. StopMapper and FavoriteMapper are constructed new here, and the stops info service
        // comes from parent.stopsInfoApiProvider.
        return AppModule.provideStopsRepository(
            parent.repositoryModule,
            context,
            parent.stopsInfoApiProvider.get(),
            appDatabase().stopsDaoOld(),
            StopMapper(),
            FavoriteMapper(),
        )
    }

    /**
     * Returns UserPreferences through AppModule.provideUserRepository, with the same arguments
     * InjectingApplication.onCreate uses for the application's userPreferences.
     */
    fun provideUserPreferences(): UserPreferences {
        // Each call hands provideUserRepository a new parent.createUserPreferences() result
        // together with parent's repositoryModule and email API service.
        return AppModule.provideUserRepository(
            parent.repositoryModule,
            parent.emailApiProvider.get(),
            parent.createUserPreferences(),
        )
    }
}
