/*
 * Builds the app's repositories and its Room database for dependency injection, each through a
 * static companion method callable from Java. The repository methods take their collaborators as
 * arguments and pass them to a constructor in the order that constructor expects, so a change to a
 * constructor's parameter list must be mirrored here. The database method keeps one shared
 * instance in AppDatabase.INSTANCE, building it under a lock on the first call and returning the
 * stored one on later calls.
 */
package app.core.common

import android.content.Context
import androidx.room.Room
import be.evletor.mivb.mobile.common.AppDatabase
import be.evletor.mivb.mobile.line.database.LinesCache
import dagger.internal.Factory
import app.favorite2.FavoritesRepository
import app.favorite.FavoriteApi
import app.favorite.FavoriteMapper
import app.favorite.FavoritesDao
import app.favorite.stop.StopStore
import app.favorite.stop.StopsDaoHolder
import app.favorites.data.FavoritesDataSources
import app.remote.EmailApi
import app.stop.StopDataBundle
import app.stop.StopMapper
import app.stop.StopRepository
import favorites.db.FavoriteStopDao
import modules.SettingsModule
import preference.AppPreferencesStore
import response.model.StopsService
import version.UserPreferences

abstract class AppModule : Factory<Any> {

    companion object {

        @JvmStatic
        fun provideFavoritesRepository(
            module: SettingsModule,
            context: Context,
            favoritesService: FavoriteApi,
            favoriteStopsDao: FavoriteStopDao,
            favoriteLinesDao: FavoritesDao,
            stopsSearchCache: StopsDaoHolder,
            linesSearchCache: LinesCache,
            prefsDataSource: FavoritesDataSources,
            mapper: FavoriteMapper
        ): FavoritesRepository {
            // The repository receives the remote favourites API, the local stop and line daos,
            // both search caches, the preferences source and the mapper, in this fixed positional
            // order.
            return FavoritesRepository(context, favoritesService, favoriteStopsDao, favoriteLinesDao,
                stopsSearchCache, linesSearchCache, prefsDataSource, mapper)
        }

        @JvmStatic
        fun provideUserRepository(module: SettingsModule, userService: EmailApi, prefsDataSource: AppPreferencesStore): UserPreferences {
            return UserPreferences(userService, prefsDataSource)
        }

        @JvmStatic
        fun provideStopsRepository(
            module: SettingsModule,
            context: Context,
            stopsService: StopsService,
            stopsDao : StopStore,
            stopsMapper: StopMapper,
            facilityMapper: FavoriteMapper
        ): StopRepository {
            return StopRepository(context, stopsService, stopsDao, stopsMapper, facilityMapper)
        }

        @JvmStatic
        fun provideStopsSearch(
            module: SettingsModule,
            stopsService: StopsService,
            stopsDao : StopStore,
            keywordsDao : StopsDaoHolder,
            stopsMapper: StopMapper
        ): StopDataBundle {
            return StopDataBundle(stopsService, stopsDao, keywordsDao, stopsMapper)
        }

        @JvmStatic
        fun provideDatabase(context: Context): AppDatabase {
            val databaseClass = AppDatabase::class.java
            // Build the shared database instance only once
            synchronized(databaseClass) {
                // The check runs inside the lock, so two threads calling at once cannot both build
                // a database; the second one sees the instance the first stored.
                if (AppDatabase.INSTANCE == null) {
                    // The application context is used so the shared database does not keep a
                    // reference to a shorter-lived context such as an activity.
                    val builder = Room.databaseBuilder(context.applicationContext, databaseClass, "STIB_DATABASE")
                    // Room runs these in sequence when the database opens, to bring an older
                    // on-disk schema up to the current version.
                    builder.addMigrations(
                        AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                        AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7,
                        AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10, AppDatabase.MIGRATION_10_11,
                        AppDatabase.MIGRATION_11_12
                    )
                    AppDatabase.INSTANCE = builder.build()
                }
            }
            return AppDatabase.INSTANCE
        }
    }
}
