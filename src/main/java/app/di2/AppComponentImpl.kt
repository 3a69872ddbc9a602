/*
 * Builds and holds the app-wide object graph. Each Provider field wraps a SwitchingProvider id in
 * DoubleCheck, so its binding is built on the first get() and then cached, while the create* and
 * get* methods build new objects on every call. SwitchingProvider branches call back into this
 * component, both into its provider fields and into its factory methods, so singletons are shared
 * across bindings. Retrofit services come from createRetrofit, database DAOs come from
 * getAppDatabase, and preferences are backed by the "prefs" SharedPreferences.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AnalyticsTrackerHolder
import appcontext.ApplicationWrapper
import be.evletor.mivb.mobile.galvinor.data.repository.GalvinorRepositoryImpl
import be.evletor.mivb.mobile.common.AppDatabase
import be.evletor.mivb.mobile.common.network.TokenAuthenticator
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import be.evletor.mivb.mobile.core.util.LocationTracker
import be.evletor.mivb.mobile.disruption.data.repository.DisruptionRepositoryImpl
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepositoryImpl
import be.evletor.mivb.mobile.line.LineDatabase
import be.evletor.mivb.mobile.line.LineMapper
import be.evletor.mivb.mobile.line.data.LinesRepositoryImpl
import be.evletor.mivb.mobile.line.database.LinesCache
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenApi
import be.evletor.mivb.mobile.beltefen.data.repository.BeltefenRepositoryImpl
import be.evletor.mivb.mobile.setting.PreferencesRepository
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImpl
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImplOld
import brupassapi.GalvinorApi
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import network.BackendUrl
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.analytics.FirebaseAnalytics
import commonapi.CommonApi
import dagger.internal.Provider
import eu.zensarel.ticketingandroidlibrary.SDKService
import app.favorite.FavoriteApi
import app.favorite.FavoriteMapper
import app.api.BackendApi
import app.favorites.data.FavoritesDataSources
import app.favorite2.FavoritesRepository
import app.stop.StopRepository
import itinerary.ItineraryService
import linedata.LineRepository
import app.line.api.LineCallApi
import app.line.api.LineSuspendApi
import room.CacheRepository
import app.core.common.AppModule
import app.core.common.GsonProvider
import modules.SettingsModule
import okhttp3.OkHttpClient
import preferences.PreferenceManager
import preferences.UserPreferences
import app.remote.EmailApi
import app.remote.SystemInfoApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.route.RoutePlannerApi
import app.search.SearchApi
import services.DefaultTimeoutApi
import services.LongTimeoutApi
import settings.PreferenceService
import response.model.StopsApi
import response.model.StopsApiService
import stopapi.StopsInfoApi
import stopapi.StopsTimesApi
import app.stop.StopMapper
import app.favorite.stop.StopStore
import app.favorite.stop.StopsDaoHolder
import analytics.AnalyticsTracker
import user.UserApi

/**
 * applicationWrapper supplies the application Context to every binding that needs one.
 * settingsModule is kept only as repositoryModule and is passed on to AppModule's provide methods.
 */
class AppComponentImpl constructor(
    val applicationWrapper: ApplicationWrapper,
    settingsModule: SettingsModule,
) : BaseDelegate(
) {
    val selfComponent: AppComponentImpl = this
    /**
     * Each id names the SwitchingProvider branch that builds the field's value. Ids need not
     * follow field order, but each branch must return its field's type: the cast there is
     * unchecked, so a mismatch only fails where the value is used. Id 1 is the OkHttpClient that
     * createRetrofit attaches to every Retrofit it builds.
     */
    val okHttpClient: Provider<OkHttpClient> = ProviderUtils.provider(this, 1)
    val emailApiProvider: Provider<EmailApi> = ProviderUtils.provider(this, 0)
    val routePlannerApiProvider: Provider<RoutePlannerApi> = ProviderUtils.provider(this, 2)
    val stopsInfoApiProvider: Provider<StopsInfoApi> = ProviderUtils.provider(this, 3)
    val preferenceServiceProvider: Provider<PreferenceService> = ProviderUtils.provider(this, 4)
    /**
     * Ids 6 and 5 are reversed relative to field order: firebaseAnalyticsProvider is the FirebaseAnalytics that id
     * 5 (analyticsTrackerProvider) consumes.
     */
    val firebaseAnalyticsProvider: Provider<FirebaseAnalytics> = ProviderUtils.provider(this, 6)
    val analyticsTrackerProvider: Provider<AnalyticsTracker> = ProviderUtils.provider(this, 5)
    val batchLoggerProvider: Provider<BatchLogger> = ProviderUtils.provider(this, 7)
    val favoriteApiProvider: Provider<FavoriteApi> = ProviderUtils.provider(this, 8)
    val defaultTimeoutApiProvider: Provider<DefaultTimeoutApi> = ProviderUtils.provider(this, 9)
    val searchApiProvider: Provider<SearchApi> = ProviderUtils.provider(this, 10)
    val beltefenApiProvider: Provider<BeltefenApi> = ProviderUtils.provider(this, 12)
    val beltefenRepositoryProvider: Provider<BeltefenRepositoryImpl> = ProviderUtils.provider(this, 11)
    val userApiProvider: Provider<UserApi> = ProviderUtils.provider(this, 14)
    val sdkServiceProvider: Provider<SDKService> = ProviderUtils.provider(this, 16)
    val galvinorApiProvider: Provider<GalvinorApi> = ProviderUtils.provider(this, 17)
    /**
     * Id 15 yields a GalvinorRepositoryImpl, which id 13 passes to UserRepositoryImpl.
     */
    val galvinorRepositoryProvider: Provider<GalvinorRepositoryImpl> = ProviderUtils.provider(this, 15)
    val userRepositoryProvider: Provider<UserRepositoryImpl> = ProviderUtils.provider(this, 13)
    val lineCallApiProvider: Provider<LineCallApi> = ProviderUtils.provider(this, 18)
    val commonApiProvider: Provider<CommonApi> = ProviderUtils.provider(this, 19)
    val backendApiProvider: Provider<BackendApi> = ProviderUtils.provider(this, 22)
    /**
     * Passed as the first argument to AppModule's provide methods here and in
     * ViewModelComponentImpl.
     */
    val repositoryModule: SettingsModule = settingsModule
    /**
     * Id 21 builds this repository, and id 20 (favoriteRepositoryProvider) just returns this
     * provider's value, so both fields hand out one FavoritesRepositoryImpl.
     */
    val favoritesProvider: Provider<FavoritesRepositoryImpl> = ProviderUtils.provider(this, 21)
    val favoriteRepositoryProvider: Provider<FavoritesRepositoryImpl> = ProviderUtils.provider(this, 20)
    val lineSuspendApiProvider: Provider<LineSuspendApi> = ProviderUtils.provider(this, 24)
    val disruptionRepositoryProvider: Provider<DisruptionRepositoryImpl> = ProviderUtils.provider(this, 23)
    val stopsApiProvider: Provider<StopsApi> = ProviderUtils.provider(this, 26)
    /**
     * Id 25 wraps the id-26 StopsApi. stopsRepositoryProvider (id 37) is a separate
     * StopsRepositoryImpl built from the database's stopsDao and StopsApiService.
     */
    val stopRepositoryProvider: Provider<StopsRepositoryImplOld> = ProviderUtils.provider(this, 25)
    val itineraryServiceProvider: Provider<ItineraryService> = ProviderUtils.provider(this, 28)
    /**
     * Id 27 does not read itineraryServiceProvider; it creates its ItineraryApi inline from
     * createRetrofit.
     */
    val itineraryRepositoryProvider: Provider<ItineraryRepositoryImpl> = ProviderUtils.provider(this, 27)
    val preferencesRepositoryProvider: Provider<PreferencesRepository> = ProviderUtils.provider(this, 29)
    /**
     * Id 31 is a second OkHttpClient, built like id 1 but passed 60L where id 1 passes 30L; only
     * id 30's LongTimeoutApi is built on it.
     */
    val clientWithLongTimeoutProvider: Provider<OkHttpClient> = ProviderUtils.provider(this, 31)
    val longTimeoutApiProvider: Provider<LongTimeoutApi> = ProviderUtils.provider(this, 30)
    val lineRepositoryProvider: Provider<LinesRepositoryImpl> = ProviderUtils.provider(this, 32)
    val systemInfoApiProvider: Provider<SystemInfoApi> = ProviderUtils.provider(this, 33)
    /**
     * Id 34 wraps the id-5 tracker, which wraps the id-6 FirebaseAnalytics instance.
     */
    val analyticsGatewayProvider: Provider<AnalyticsTrackerHolder> = ProviderUtils.provider(this, 34)
    val fusedLocationProvider: Provider<FusedLocationProviderClient> = ProviderUtils.provider(this, 36)
    val locationTrackerProvider: Provider<LocationTracker> = ProviderUtils.provider(this, 35)
    val stopsApiServiceProvider: Provider<StopsApiService> = ProviderUtils.provider(this, 38)
    val stopsRepositoryProvider: Provider<StopsRepositoryImpl> = ProviderUtils.provider(this, 37)
    val stopsTimesApiProvider: Provider<StopsTimesApi> = ProviderUtils.provider(this, 39)

    /**
     * Nothing is cached here. Each call reads the Context, throws if it is null, and asks
     * AppModule.provideDatabase again, so methods that need several DAOs call this once per DAO.
     */
    fun getAppDatabase(): AppDatabase {
        val context: Context = applicationWrapper.applicationContext
        Preconditions.checkNotNullFromProvides(context)
        return AppModule.provideDatabase(context)
    }

    /**
     * Cached only through id 15. A direct call builds a second repository, though it reuses the
     * SDK service, GalvinorApi and BatchLogger singletons.
     */
    fun createGalvinorRepository(): GalvinorRepositoryImpl =
        GalvinorRepositoryImpl(
            201,
            sdkServiceProvider.get(),
            createUserPreferences(),
            Contexts.getApplication(applicationWrapper.applicationContext),
            galvinorApiProvider.get(),
            batchLoggerProvider.get()
        )

    /**
     * Builds a new FavoritesDataSources with fresh mappers on every call. The stops DAO is the
     * stopsDaoOld reached through getStopsDao; the other three DAOs come straight from
     * getAppDatabase.
     */
    fun createFavoritesDataSources(): FavoritesDataSources {
        val stopMapper = StopMapper()
        val favoriteMapper = FavoriteMapper()
        val lineMapper = LineMapper()
        val favoriteStopsDao = getAppDatabase().favoriteStopsDaoOld()
        val favoriteLinesDao = getAppDatabase().favoriteLinesDaoOld()
        val stopsDao = getStopsDao()
        return FavoritesDataSources(stopMapper,
            favoriteMapper, lineMapper,
            favoriteStopsDao, favoriteLinesDao, stopsDao, getAppDatabase().linesDaoOld())
    }

    /**
     * Each call returns its own LinesCache, built from a new LineMapper, the old lines,
     * lines-stops and old stops DAOs, and the old favorite-lines DAO.
     */
    fun createLinesCache(): LinesCache {
        val lineMapper = LineMapper()
        val lineDao: LineDatabase = getAppDatabase().linesDaoOld()
        val linesStopsDao: CacheRepository = getAppDatabase().linesStopsDao()
        val stopsDao = getStopsDao()
        return LinesCache(lineMapper,
            lineDao, linesStopsDao, stopsDao,
            getAppDatabase().favoriteLinesDaoOld())
    }

    /**
     * Unscoped: each call builds a new LinesCache through createLinesCache, while the
     * RoutePlannerApi is the cached id-2 instance.
     */
    fun createLineRepository(): LineRepository {
        val routeApi = routePlannerApiProvider.get()
        val lineDao = getAppDatabase().linesDaoOld()
        val linesCache = createLinesCache()
        val stopMapper = StopMapper()
        return LineRepository(routeApi, lineDao, linesCache, stopMapper)
    }

    fun createPreferenceManager(): PreferenceManager {
        val userPrefs = createUserPreferences()
        val preferencesApi: PreferenceService = preferenceServiceProvider.get()
        return PreferenceManager(userPrefs, preferencesApi )
    }

    /**
     * Each call returns a new Retrofit, but it always uses the id-1 OkHttpClient and a Gson
     * converter from GsonProvider, with the base URL passed through BackendUrl.resolve. Each API
     * provider calls this once when it is first read, so services share one client but not one
     * Retrofit instance.
     */
    fun createRetrofit(): Retrofit {
        val gson = GsonProvider.provideGson()
        val client = okHttpClient.get()
        return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(BackendUrl.resolve("https://api.transit.example/")).client(client).build()
    }

    /**
     * Android returns one SharedPreferences per name within a
     * process, so every caller sees the same "prefs" values.
     */
    fun createSharedPreferences(): SharedPreferences {
        val context: Context = applicationWrapper.applicationContext
        Preconditions.checkNotNullFromProvides(context)
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /**
     * Each call returns a new UserPreferences over the application Context and the "prefs"
     * SharedPreferences. The OkHttpClients, BatchLogger, SDK service and several repositories each
     * receive their own instance from here.
     */
    fun createUserPreferences(): UserPreferences {
        val context: Context = applicationWrapper.applicationContext
        Preconditions.checkNotNullFromProvides(context)
        val sharedPrefs = createSharedPreferences()
        return UserPreferences(context, sharedPrefs)
    }

    /** The stops widget's repository, built as the view-model component builds it. */
    fun stopRepository(): StopRepository =
        AppModule.provideStopsRepository(repositoryModule, applicationWrapper.applicationContext,
            stopsInfoApiProvider.get(), getStopsDao(), StopMapper(), FavoriteMapper())

    /** The addresses widget's repository, built as the view-model component builds it. */
    fun favoritesRepository(): FavoritesRepository =
        AppModule.provideFavoritesRepository(repositoryModule, applicationWrapper.applicationContext,
            favoriteApiProvider.get(), getAppDatabase().favoriteStopsDaoOld(), getAppDatabase().favoriteLinesDaoOld(),
            createStopsRepository(), createLinesCache(), createFavoritesDataSources(), FavoriteMapper())

    /**
     * Every read of stopsDaoOld in this component and in SwitchingProvider goes through this
     * method.
     */
    fun getStopsDao(): StopStore {
        return getAppDatabase().stopsDaoOld()
    }

    /**
     * Each call builds a new StopsDaoHolder from a fresh StopMapper and the old stops DAO;
     * favoritesRepository is its caller here.
     */
    fun createStopsRepository(): StopsDaoHolder =
        StopsDaoHolder(
            StopMapper(),
            getStopsDao()
        )

    /**
     * Each call builds a new TokenAuthenticator from the Context, a fresh UserPreferences and
     * GsonProvider's Gson. Ids 1 and 31 each call it, so the two OkHttpClients have separate
     * authenticators.
     */
    fun createTokenAuthenticator(): TokenAuthenticator {
        val context: Context = applicationWrapper.applicationContext
        Preconditions.checkNotNullFromProvides(context)
        val userPreferences = createUserPreferences()
        val gson = GsonProvider.provideGson()
        return TokenAuthenticator(context, userPreferences, gson)
    }
}
