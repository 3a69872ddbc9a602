package app.core.common

import android.content.Context
import androidx.room.Room
import be.evletor.mivb.mobile.common.AppDatabase
import be.evletor.mivb.mobile.line.database.LinesDao
import app.core.common.Factory
import app.favorite2.FavoritesRepository
import favoritesdata.FacilityMapper
import favoritesdata.FavoriteLinesDaoOld
import favoritesdata.FavoritesService
import favoritestops.FavoriteStopsDaoOld
import prefs.PrefsDataSource
import version.UserPreferences
import stops.StopsMapper
import stops.StopsRepository
import stops.StopsSearch
import stopsapi.StopsService
import stopsdb.KeywordsDao
import stopsdb.StopsDao
import user.UserRepository
import userapi.UserService

abstract class AppModule : Factory<Any> {

    companion object {

        /**
         * Returns a new FavoritesRepository on every call.
         */
        @JvmStatic
        fun provideFavoritesRepository(
            module: RepositoryModule,
            context: Context,
            favoritesService: FavoritesService,
            favoriteStopsDao: FavoriteStopsDaoOld?,
            favoriteLinesDao: FavoriteLinesDaoOld?,
            stopsSearchCache: KeywordsDao?,
            linesSearchCache: LinesDao?,
            prefsDataSource: PrefsDataSource?,
            mapper: FacilityMapper?
        ): FavoritesRepository {
            return FavoritesRepository(context, favoritesService, favoriteStopsDao, favoriteLinesDao,
                stopsSearchCache, linesSearchCache, prefsDataSource, mapper)
        }

        /**
         * The nullable dependencies are passed to the constructor without checks.
         */
        @JvmStatic
        fun provideUserRepository(module: RepositoryModule, userService: UserService, prefsDataSource: UserPreferences?): UserRepository {
            return UserRepository(userService, prefsDataSource)
        }

        @JvmStatic
        fun provideStopsRepository(
            module: RepositoryModule,
            context: Context,
            stopsService: StopsService,
            stopsDao : StopsDao?,
            stopsMapper: StopsMapper?,
            facilityMapper: FacilityMapper?
        ): StopsRepository {
            return StopsRepository(context, stopsService, stopsDao, stopsMapper, facilityMapper)
        }

        @JvmStatic
        fun provideStopsSearch(
            module: RepositoryModule,
            stopsService: StopsService,
            stopsDao : StopsDao?,
            keywordsDao : KeywordsDao?,
            stopsMapper: StopsMapper?
        ): StopsSearch {
            return StopsSearch(stopsService, stopsDao, keywordsDao, stopsMapper)
        }

        /**
         * Returns the process-wide database and creates it on the first call.
         */
        @JvmStatic
        fun provideDatabase(context: Context): AppDatabase {
            val databaseClass = AppDatabase::class.java
            // Build the shared database instance only once
            synchronized(databaseClass) {
                if (AppDatabase.INSTANCE == null) {
                    // The application context keeps the singleton from holding on to an Activity.
                    val builder = Room.databaseBuilder(context.applicationContext, databaseClass, "STIB_DATABASE")
                    // Every migration step must be listed. Room fails to open a database whose
                    // upgrade path has a gap.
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
