/*
 * Builds each binding of AppComponentImpl from a numeric id. get() runs the branch for switchId,
 * and the component field that owns this provider caches the result through DoubleCheck. Branches
 * that need another binding read it from the component's provider fields, which builds it lazily
 * and shares it. Calls to the component's create* methods yield new objects each time. Every
 * Retrofit service except id 30's comes from component.createRetrofit.
 */
package app.di2

import android.content.Context
import app.analytics.AnalyticsTrackerHolder
import app.analytics.FirebaseAnalyticsTracker
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import be.evletor.mivb.mobile.core.util.LocationTracker
import be.evletor.mivb.mobile.disruption.data.repository.DisruptionRepositoryImpl
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepositoryImpl
import be.evletor.mivb.mobile.line.LineDatabase
import be.evletor.mivb.mobile.line.data.LinesRepositoryImpl
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenApi
import be.evletor.mivb.mobile.beltefen.data.repository.BeltefenRepositoryImpl
import be.evletor.mivb.mobile.setting.PreferencesRepository
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImpl
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImplOld
import brupassapi.GalvinorApi
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import network.BackendUrl
import commonapi.CommonApi
import dagger.internal.Provider
import eu.zensarel.ticketingandroidlibrary.SDKService
import app.favorite.FavoriteApi
import app.api.BackendApi
import analytics.FirebaseAnalyticsProvider
import itinerary.ItineraryService
import app.line.api.LineCallApi
import app.line.api.LineSuspendApi
import api.ApiService
import app.core.common.GsonProvider
import modules.NetworkModule
import app.remote.EmailApi
import app.remote.SystemInfoApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.route.RoutePlannerApi
import app.account.user.ItineraryApi
import app.search.SearchApi
import services.DefaultTimeoutApi
import services.LongTimeoutApi
import settings.PreferenceService
import response.model.StopsApi
import response.model.StopsApiService
import stopapi.StopsInfoApi
import stopapi.StopsTimesApi
import user.UserApi

// Creates the binding that belongs to the given provider id.
@Suppress("UNCHECKED_CAST")
class SwitchingProvider<T>(
    val component: AppComponentImpl,
    val switchId: Int
) : Provider<T> {
    /**
     * Reached through a component field, this runs once per id. Calling get() on a bare
     * SwitchingProvider would build a new value every time. Under erasure, the as T casts are
     * unchecked, so a wrong type fails only where the caller uses the value; an unknown id throws
     * AssertionError.
     */
    override fun get(): T =
        when(switchId) {
            0 -> component.createRetrofit().create(EmailApi::class.java) as T
            // This is the client behind createRetrofit. Its UserPreferences and TokenAuthenticator
            // come from component methods that read no provider field, so building it depends on
            // no other id.
            1 -> {
                val context: Context = component.applicationWrapper.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val client = NetworkModule.provideOkHttpClient(context,
                    component.createUserPreferences(),
                    component.createTokenAuthenticator(), 30L)
                Preconditions.checkNotNullFromProvides(client)
                client as T
            }
            2 -> component.createRetrofit().create(RoutePlannerApi::class.java) as T
            3 -> component.createRetrofit().create(StopsInfoApi::class.java) as T
            4 -> component.createRetrofit().create(PreferenceService::class.java) as T
            // Reads id 6 through its field, so one FirebaseAnalytics instance serves this tracker
            // and any other reader of firebaseAnalyticsProvider.
            5 -> FirebaseAnalyticsTracker(component.firebaseAnalyticsProvider.get()) as T
            6 -> FirebaseAnalyticsProvider.getAnalytics() as T
            7 -> BatchLogger(component.createUserPreferences()) as T
            8 -> component.createRetrofit().create(FavoriteApi::class.java) as T
            9 -> component.createRetrofit().create(DefaultTimeoutApi::class.java) as T
            10 -> component.createRetrofit().create(SearchApi::class.java) as T
            11 -> BeltefenRepositoryImpl(component.beltefenApiProvider.get(), component.getAppDatabase().beltefenDao()) as T
            12 -> component.createRetrofit().create(BeltefenApi::class.java) as T
            // Pulls ids 14 and 15. Id 15 in turn needs the SDK service (16), GalvinorApi (17) and
            // BatchLogger (7).
            13 -> UserRepositoryImpl(
                component.userApiProvider.get(),
                component.createUserPreferences(),
                component.createSharedPreferences(),
                component.createTokenAuthenticator(),
                component.galvinorRepositoryProvider.get()
            ) as T
            14 -> component.createRetrofit().create(UserApi::class.java) as T
            15 -> component.createGalvinorRepository() as T
            16 -> {
                val context: Context = component.applicationWrapper.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                // 201 is the same value createGalvinorRepository passes to GalvinorRepositoryImpl.
                SDKService(context, 201,
                    component.createUserPreferences().getApplicationLanguage()) as T
            }
            17 -> component.createRetrofit().create(GalvinorApi::class.java) as T
            18 -> component.createRetrofit().create(LineCallApi::class.java) as T
            19 -> component.createRetrofit().create(CommonApi::class.java) as T
            // Returns the value id 21 cached, so favoriteRepositoryProvider and favoritesProvider
            // share one instance; id 20's own DoubleCheck caches that same reference.
            20 -> {
                component.favoritesProvider.get() as T
            }
            // Collects old and new DAOs for favorites, lines and stops through separate
            // getAppDatabase calls, plus the id-22 BackendApi. The new stopsDao must be non-null,
            // or the check throws before the repository is built.
            21 -> {
                val backendApi = component.backendApiProvider.get()
                val favoriteLinesDaoOld = component.getAppDatabase().favoriteLinesDaoOld()
                val favoriteStopsDaoOld = component.getAppDatabase().favoriteStopsDaoOld()
                val favoriteStopsDao = component.getAppDatabase().favoriteStopsDao()
                val lineDatabase: LineDatabase = component.getAppDatabase().linesDaoOld()
                val linesDao = component.getAppDatabase().linesDao()
                val stopsDaoOld = component.getStopsDao()
                val stopsDao = component.getAppDatabase().stopsDao()
                Preconditions.checkNotNullFromProvides(stopsDao)
                FavoritesRepositoryImpl(backendApi,
                    favoriteLinesDaoOld, favoriteStopsDaoOld,
                    favoriteStopsDao, lineDatabase,
                    linesDao,
                    stopsDaoOld, stopsDao) as T
            }
            22 -> component.createRetrofit().create(BackendApi::class.java) as T
            23 -> {
                val lineSuspendApi = component.lineSuspendApiProvider.get()
                DisruptionRepositoryImpl(lineSuspendApi) as T
            }
            24 -> component.createRetrofit().create(LineSuspendApi::class.java) as T
            25 -> StopsRepositoryImplOld(component.stopsApiProvider.get()) as T
            26 -> component.createRetrofit().create(StopsApi::class.java)  as T
            // The ItineraryApi is created inline rather than read from a provider field, so no
            // other binding shares it, and id 28's ItineraryService is a separate service.
            27 -> ItineraryRepositoryImpl(component.createRetrofit().create(ItineraryApi::class.java), component.createUserPreferences()) as T
            28 -> component.createRetrofit().create(ItineraryService::class.java) as T
            29 -> PreferencesRepository(component.preferenceServiceProvider.get(), component.createUserPreferences()) as T
            // Builds its own Retrofit the way createRetrofit does, with the same Gson converter
            // and resolved base URL, but on the id-31 client instead of id 1. This branch is the
            // only reader of clientWithLongTimeoutProvider.
            30 -> {
                val gson = GsonProvider.provideGson()
                val client = component.clientWithLongTimeoutProvider.get()
                val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(BackendUrl.resolve("https://api.transit.example/")).client(client).build()
                retrofit.create(LongTimeoutApi::class.java) as T
            }
            // Built the same way as id 1 apart from 60L. It gets its own TokenAuthenticator and
            // UserPreferences instead of sharing id 1's.
            31 -> {
                val context: Context = component.applicationWrapper.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val client = NetworkModule.provideOkHttpClient(context,
                    component.createUserPreferences(), component.createTokenAuthenticator(),
                    60L)
                Preconditions.checkNotNullFromProvides(client)
                client as T
            }
            // ApiService is created inline from createRetrofit. The repository also receives the
            // database's new linesDao and the "prefs" SharedPreferences.
            32 -> LinesRepositoryImpl(component.getAppDatabase().linesDao(), component.createRetrofit().create(
                ApiService::class.java), component.createSharedPreferences()) as T
            33 -> component.createRetrofit().create(SystemInfoApi::class.java) as T
            34 -> AnalyticsTrackerHolder(component.analyticsTrackerProvider.get())  as T
            // Reads id 36 through fusedLocationProvider, so the tracker shares that one client.
            // Both ids take the Application that Hilt's Contexts.getApplication unwraps from the
            // wrapper's context.
            35 -> LocationTracker(component.fusedLocationProvider.get(), Contexts.getApplication(component.applicationWrapper.applicationContext)) as T
            36 -> LocationServices.getFusedLocationProviderClient(Contexts.getApplication(component.applicationWrapper.applicationContext)) as T
            // Built on the new stopsDao, which must be non-null, and the id-38 StopsApiService; id
            // 25 instead wraps only the id-26 StopsApi.
            37 -> {
                val stopsDao = component.getAppDatabase().stopsDao()
                Preconditions.checkNotNullFromProvides(stopsDao)
                StopsRepositoryImpl(stopsDao, component.stopsApiServiceProvider.get()) as T
            }
            38 -> component.createRetrofit().create(StopsApiService::class.java) as T
            39 -> component.createRetrofit().create(StopsTimesApi::class.java) as T
            else -> throw AssertionError(switchId)
        }
}
