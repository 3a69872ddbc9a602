/*
 * Builds a minimal Room database by hand for the repository tests and wires it, with a Retrofit
 * BeltefenApi signed in as a fresh user, into BeltefenRepositoryImpl. The open delegate creates
 * the Beltefen table when Room opens the in-memory database and starts the invalidation tracker on
 * open, so observers of that table hear about writes.
 */
package be.evletor.mivb.mobile.beltefen.data.repository

import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao_Impl
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenApi
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.retrofit

/** An in-memory database with the app's `Beltefen` table (the one AppDatabase creates). */
class CardsTestDb : RoomDatabase() {
    /**
     * onValidateSchema below always reports a valid schema, so Room accepts the hand-written table
     * without comparing it with entity metadata.
     */
    override fun createOpenDelegate() = object : RoomOpenDelegate(1, "cards", "cards") {
        override fun createAllTables(connection: SQLiteConnection) = connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Beltefen` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `birthDate` INTEGER, `issuer` TEXT, `type` TEXT, `expirationDate` INTEGER, `contracts` TEXT, `lastScan` INTEGER, PRIMARY KEY(`id`))")
        override fun dropAllTables(connection: SQLiteConnection) = Unit
        override fun onCreate(connection: SQLiteConnection) = Unit
        // Attaches the tracker built in createInvalidationTracker to the open connection; only
        // then are writes to Beltefen reported to its observers.
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
        override fun onPreMigrate(connection: SQLiteConnection) = Unit
        override fun onPostMigrate(connection: SQLiteConnection) = Unit
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    /**
     * Tracks the single Beltefen table, with no shadow tables and no views (the two empty maps).
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), "Beltefen")

    /**
     * Nothing to clear: every cardsRepository call builds a new in-memory database.
     */
    override fun clearAllTables() = Unit
}

/** The card repository of a signed-in user, on the backend stand-in and a fresh database. */
fun cardsRepository(backend: Backend): BeltefenRepositoryImpl {
    val user = backend.accounts.createUser("card.holder@example.org", "password1")
    val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
    val api = backend.retrofit(token).create(BeltefenApi::class.java)
    // The factory lambda makes Room instantiate CardsTestDb directly; allowMainThreadQueries lets
    // the blocking tests reach the DAO from the test thread.
    val db = Room.inMemoryDatabaseBuilder<CardsTestDb>(RuntimeEnvironment.getApplication()) { CardsTestDb() }
        .allowMainThreadQueries().build()
    return BeltefenRepositoryImpl(api, BeltefenDao_Impl(db))
}
