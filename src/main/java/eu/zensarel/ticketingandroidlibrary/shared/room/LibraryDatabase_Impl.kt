/*
 * Implements the Room database behind LibraryDatabase by creating DAOs on demand and telling Room
 * which tables exist for clearing and change tracking. Each DAO is built lazily with a reference
 * to this database and then cached, so every caller shares one instance per DAO. The same sixteen
 * table names appear in clearAllTables and createInvalidationTracker and must stay in step with
 * each other and with the schema. Opening the database is handed to LibraryOpenDelegate, while
 * auto-migrations and type converters are declared empty.
 */
package eu.zensarel.ticketingandroidlibrary.shared.room

import androidx.sqlite.SQLiteConnection
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import eu.zensarel.ticketingandroidlibrary.article.ArticleDaoImpl
import eu.zensarel.ticketingandroidlibrary.article.ArticleDao
import eu.zensarel.ticketingandroidlibrary.contract2.ContractDaoImpl
import eu.zensarel.ticketingandroidlibrary.contract2.ContractsDataBaseDao
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDaoImpl
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDao
import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao
import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao_Impl
import eu.zensarel.ticketingandroidlibrary.daos.ZoneDao
import eu.zensarel.ticketingandroidlibrary.daos.ZoneDao_Impl
import eu.zensarel.ticketingandroidlibrary.database3.LibraryOpenDelegate
import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDao
import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDaoImpl
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDao
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDaoImpl
import eu.zensarel.ticketingandroidlibrary.logging.LogDaoImpl
import eu.zensarel.ticketingandroidlibrary.logging.LogDao
import eu.zensarel.ticketingandroidlibrary.database.PurchasedHistoryDao
import eu.zensarel.ticketingandroidlibrary.database.PurchasedHistoryDaoImpl
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDao
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDaoImpl
import eu.zensarel.ticketingandroidlibrary.tariffstore.TariffDao
import eu.zensarel.ticketingandroidlibrary.tariffstore.RoomTariffDao
import eu.zensarel.ticketingandroidlibrary.transaction2.TransactionStatusDaoImpl
import eu.zensarel.ticketingandroidlibrary.transaction2.TransactionStatusDao
import eu.zensarel.ticketingandroidlibrary.transport.TransportDao
import eu.zensarel.ticketingandroidlibrary.transport.TransportDaoImpl
import eu.zensarel.ticketingandroidlibrary.database2.ValidationDao
import eu.zensarel.ticketingandroidlibrary.database2.ValidationDaoImpl
import kotlin.reflect.KClass

/**
 * Room's base class calls the create* and getRequired* overrides while it builds the database, and
 * client code reaches the DAOs through the public accessors at the end of the class.
 */
class LibraryDatabase_Impl : LibraryDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so the first contractDao() call constructs
     * ContractDaoImpl exactly once even if threads race; later calls get the cached object. Every
     * DAO field below follows this pattern.
     */
    private val contractDao = lazy {
        ContractDaoImpl(this@LibraryDatabase_Impl)
    }


    private val counterDao = lazy {
        CounterDaoImpl(this@LibraryDatabase_Impl)
    }

    private val eventDataDao = lazy {
        EventDataDaoImpl(this@LibraryDatabase_Impl)
    }


    private val transportDao = lazy {
        TransportDaoImpl(this@LibraryDatabase_Impl)
    }


    private val environmentAndHolderDao = lazy {
        EnvironmentAndHolderDaoImpl(this@LibraryDatabase_Impl)
    }


    private val startupInfoDao = lazy {
        StartupInfoDaoImpl(this@LibraryDatabase_Impl)
    }


    /**
     * The tariff implementation is RoomTariffDao, but it is still handed out only as the TariffDao
     * interface.
     */
    private val tariffDao = lazy {
        RoomTariffDao(this@LibraryDatabase_Impl)
    }


    private val articleDao = lazy {
        ArticleDaoImpl(this@LibraryDatabase_Impl)
    }


    private val validationDao = lazy {
        ValidationDaoImpl(this@LibraryDatabase_Impl)
    }


    private val purchasedHistoryDao = lazy {
        PurchasedHistoryDaoImpl(this@LibraryDatabase_Impl)
    }


    // Not exposed through any accessor
    private val logDao = lazy {
        // Within this class nothing reads logDao.value, so this LogDaoImpl is never constructed
        // from here.
        LogDaoImpl(this@LibraryDatabase_Impl)
    }


    private val transactionStatusDao = lazy {
        TransactionStatusDaoImpl(this@LibraryDatabase_Impl)
    }


    private val zoneDao = lazy {
        ZoneDao_Impl(this@LibraryDatabase_Impl)
    }


    private val adjacentZoneDao = lazy {
        AdjacentZoneDao_Impl(this@LibraryDatabase_Impl)
    }


    /** Lets the open delegate hand the opened connection to the invalidation tracker. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * The false flag tells Room there are no foreign keys to handle during the delete. Sixteen
     * tables are listed but only fourteen DAOs exist, so SDKDump and SDKFileData are emptied here
     * without any DAO in this class touching them.
     */
    override fun clearAllTables() {
        performClear(
            false,
            "Contract",
            "SDKCounter",
            "EventData",
            "Transport",
            "EnvironmentAndHolder",
            "SDKTariff",
            "SDKArticle",
            "StartupInfo",
            "SDKValidation",
            "SDKDump",
            "SDKFileData",
            "PurchasedHistory",
            "Log",
            "TransactionStatusDbEntity",
            "Zone",
            "AdjacentZone"
        )
    }

    /**
     * Returning an empty list means Room applies no auto-migrations from this database; any schema
     * change must be covered some other way.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    /**
     * The two empty maps say no table has a shadow table and no view depends on tables. Observers
     * are notified only for the names listed, so a table missing here would never trigger
     * invalidation.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this,
            mutableMapOf<String, String>(),
            mutableMapOf<String, Set<String>>(),
            "Contract",
            "SDKCounter",
            "EventData",
            "Transport",
            "EnvironmentAndHolder",
            "SDKTariff",
            "SDKArticle",
            "StartupInfo",
            "SDKValidation",
            "SDKDump",
            "SDKFileData",
            "PurchasedHistory",
            "Log",
            "TransactionStatusDbEntity",
            "Zone",
            "AdjacentZone"
        )
    }

    /**
     * Room asks for this delegate when the connection is first opened; passing this lets the
     * delegate reach back into the database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return LibraryOpenDelegate(this)
    }

    /**
     * Must agree with createAutoMigrations: since that returns no migrations, no spec classes are
     * required either.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Every DAO maps to an empty list, so Room needs no type converter instances to build any of
     * them. LogDao is listed here even though it has no public accessor.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return mapOf(
            ContractsDataBaseDao::class to emptyList(),
            CounterDao::class to emptyList(),
            EventDataDao::class to emptyList(),
            TransportDao::class to emptyList(),
            EnvironmentAndHolderDao::class to emptyList(),
            StartupInfoDao::class to emptyList(),
            TariffDao::class to emptyList(),
            ArticleDao::class to emptyList(),
            ValidationDao::class to emptyList(),
            PurchasedHistoryDao::class to emptyList(),
            LogDao::class to emptyList(),
            TransactionStatusDao::class to emptyList(),
            ZoneDao::class to emptyList(),
            AdjacentZoneDao::class to emptyList()
        )
    }

    /**
     * Each accessor just reads its lazy field, so the first call of any of them creates that DAO
     * and every later call returns the same instance.
     */
    public override fun articleDao(): ArticleDao {
        return articleDao.value
    }

    public override fun contractDao(): ContractsDataBaseDao {
        return contractDao.value
    }

    public override fun counterDao(): CounterDao {
        return counterDao.value
    }

    public override fun environmentAndHolderDao(): EnvironmentAndHolderDao {
        return environmentAndHolderDao.value
    }

    public override fun eventDataDao(): EventDataDao {
        return eventDataDao.value
    }

    public override fun purchasedHistoryDao(): PurchasedHistoryDao {
        return purchasedHistoryDao.value
    }

    public override fun startupInfoDao(): StartupInfoDao {
        return startupInfoDao.value
    }

    public override fun tariffDao(): TariffDao {
        return tariffDao.value
    }

    public override fun transactionStatusDao(): TransactionStatusDao {
        return transactionStatusDao.value
    }

    public override fun transportDao(): TransportDao {
        return transportDao.value
    }

    public override fun validationDao(): ValidationDao {
        return validationDao.value
    }

    public override fun zoneDao(): ZoneDao {
        return zoneDao.value
    }

    /**
     * Like the others, a call before the database is opened still constructs the DAO; it needs the
     * database only when it runs a query.
     */
    public override fun adjacentZoneDao(): AdjacentZoneDao {
        return adjacentZoneDao.value
    }
}
