/*
 * Owns the encrypted Room database and hands out repositories built on its DAOs. getInstance keeps
 * one manager and calls initialize. initialize asks resolvePassword for the key held in
 * SecurePreferences, builds the database and probes it by reading counters. A key mismatch ("file
 * is not a database") triggers resetDatabase, which deletes the file, stores a newly generated
 * key, rebuilds the database and clears every cached repository so the lazy getters rebuild them.
 * The getters and resetDatabase share libraryDatabase and the repository fields, so initialize
 * must have run before any getter is used.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import android.content.Context
import androidx.room.Room
import eu.zensarel.ticketingandroidlibrary.counters.CounterRepository
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDaoImpl
import eu.zensarel.ticketingandroidlibrary.environment.EnvironmentHolderManager
import eu.zensarel.ticketingandroidlibrary.startupinfo.StartupInfoSender
import eu.zensarel.ticketingandroidlibrary.contracts2.ContractRepository
import eu.zensarel.ticketingandroidlibrary.zones2.DataRepository
import eu.zensarel.ticketingandroidlibrary.zones2.PricingRepository
import eu.zensarel.ticketingandroidlibrary.repositoryholder.ArticleRepositoryHolder
import eu.zensarel.ticketingandroidlibrary.shared.room.LibraryDatabase
import eu.zensarel.ticketingandroidlibrary.eventdata.EventDataService
import eu.zensarel.ticketingandroidlibrary.tariff3.TariffRepositoryProxy
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.logValue
import eu.zensarel.ticketingandroidlibrary.time.toUtf8Bytes
import eu.zensarel.ticketingandroidlibrary.transaction.TransactionStatusUpdater
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore
import eu.zensarel.ticketingandroidlibrary.validation4.ValidationManager
import eu.zensarel.ticketingandroidlibrary.history2.PurchasedHistoryHolder
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import org.passay.CharacterRule
import org.passay.PasswordGenerator
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.passay.EnglishCharacterData
import java.io.File
import java.io.RandomAccessFile

/**
 * roomEncryptionKeyStrongReference persists the database key across launches. When the manager is
 * created through getInstance, context is the application context.
 */
class DatabaseManager(
    private val roomEncryptionKeyStrongReference: SecurePreferences,
    private val context: Context
) {
    /**
     * Created from the resolved key in initialize and replaced in resetDatabase; it stays null
     * until the first initialize.
     */
    private var supportFactory: SupportOpenHelperFactory? = null

    /**
     * Each call returns a new, unopened Room instance on the file "TICKETING". Room opens and
     * decrypts the file only at the first query, so a wrong key surfaces there and not here. The
     * caller owns the instance, which is why the probe instances are closed explicitly.
     */
    fun buildDatabase(supportFactoryInstance: SupportOpenHelperFactory): LibraryDatabase {
        val builder = Room.databaseBuilder(
            context,
            LibraryDatabase::class.java,
            "TICKETING"
        )
        // There is one step per version from 1→2 through 15→16, so Room can upgrade a file at any
        // of those versions by applying the steps in order. A missing step would leave Room with
        // no migration path when opening.
        builder.addMigrations(
            DatabaseMigrations.MIGRATION_1_2,
            DatabaseMigrations.MIGRATION_2_3,
            DatabaseMigrations.MIGRATION_3_4,
            DatabaseMigrations.MIGRATION_4_5,
            DatabaseMigrations.MIGRATION_5_6,
            DatabaseMigrations.MIGRATION_6_7,
            DatabaseMigrations.MIGRATION_7_8,
            DatabaseMigrations.MIGRATION_8_9,
            DatabaseMigrations.MIGRATION_9_10,
            DatabaseMigrations.MIGRATION_10_11,
            DatabaseMigrations.MIGRATION_11_12,
            DatabaseMigrations.MIGRATION_12_13,
            DatabaseMigrations.MIGRATION_13_14,
            DatabaseMigrations.MIGRATION_14_15,
            DatabaseMigrations.MIGRATION_15_16
        )
        // Needed because initialize and resolvePassword probe the database synchronously on the
        // caller's thread, which may be the main thread.
        builder.allowMainThreadQueries()
        builder.openHelperFactory(supportFactoryInstance)
        return builder.build()
    }

    /**
     * Assigned by initialize, or by resetDatabase, which can run inside initialize. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var libraryDatabase: LibraryDatabase

    /**
     * Calling it again does nothing once both supportFactory and libraryDatabase are set.
     */
    fun initialize(context: Context) {
        try {
            // resolvePassword may itself run resetDatabase, which already sets supportFactory and
            // libraryDatabase. This line then replaces the factory with one for the same stored
            // key, and the isInitialized check below skips a second build.
            if (supportFactory == null) {
                supportFactory = SupportOpenHelperFactory(resolvePassword().toUtf8Bytes());
            }

            if (!this::libraryDatabase.isInitialized) {
                try {
                    // The counter read forces Room to open and decrypt the file, so a key mismatch
                    // fails here. libraryDatabase stays assigned even when the probe throws.
                    libraryDatabase = buildDatabase(supportFactory!!)
                    (CounterRepository(libraryDatabase.counterDao(), this).dao as CounterDaoImpl).getAllCounters()
                } catch (e: Exception) {
                    // Only a key mismatch leads to a reset, which discards all stored data. Any
                    // other probe error is dropped without logging, and the database stays as
                    // built.
                    if (e.message?.contains("file is not a database") == true) {
                        try {
                            resetDatabase(context)
                        } catch (e: Exception) {
                            ErrorUtils.logException(e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * With a stored key, returns it unchanged. With no stored key and no file, stores a freshly
     * generated key. With no stored key but an existing file, it tries two fixed candidate keys in
     * turn by opening a probe instance and reading counters; the first candidate that reads is
     * stored. If the first attempt fails for any reason other than a key mismatch, neither the
     * second candidate nor a reset runs.
     */
    fun resolvePassword(): String {
        var tempPass = ""
        if (roomEncryptionKeyStrongReference.getValue("").isEmpty()) {
            "DATABASE PASSWORD IS EMPTY".logValue()
            if (context.getDatabasePath("TICKETING").exists()) {
                "DATABASE FILE EXIST".logValue()
                try {
                    // Probe with the first candidate key. close runs in finally, so the probe
                    // instance is closed whether the read succeeds or not, and a failure
                    // propagates to the catch below.
                    buildDatabase(
                        supportFactoryInstance = SupportOpenHelperFactory(
                            "d_g_pss".toUtf8Bytes()
                        )
                    ).apply {
                        try {
                            (CounterRepository(counterDao(), this@DatabaseManager).dao as CounterDaoImpl).getAllCounters()
                        } finally {
                            close()
                        }
                    }
                    tempPass = "d_g_pss"
                } catch (e: Exception) {
                    // Reached on any probe failure, but the second candidate is tried only after a
                    // key mismatch.
                    try {
                        if (e.message?.contains("file is not a database") == true) {
                            buildDatabase(
                                supportFactoryInstance = SupportOpenHelperFactory(
                                    "zeglelmjLFGMEJGe;:ez;:=;=ezg".toUtf8Bytes()
                                )
                            ).apply {
                                try {
                                    (CounterRepository(counterDao(), this@DatabaseManager).dao as CounterDaoImpl).getAllCounters()
                                } finally {
                                    close()
                                }
                            }
                            tempPass = "zeglelmjLFGMEJGe;:ez;:=;=ezg"
                        }
                    } catch (e: Exception) {
                        // Reached when the second candidate also fails. resetDatabase deletes the
                        // file and, through a nested resolvePassword that now finds no key and no
                        // file, generates and stores a new key, which is read back here.
                        try {
                            resetDatabase(context)
                            tempPass = roomEncryptionKeyStrongReference.getValue("")
                        } catch (e: Exception) {
                            ErrorUtils.logException(e)
                        }
                    }
                }
                // Persists the chosen key so that later calls take the stored-key path at the top.
                return tempPass.also { roomEncryptionKeyStrongReference.setDefaultValue(it) }
            } else {
                (generatePassword()).let {
                    ("WILL SAVE NEW DATABASE PASSWORD").logValue()
                    roomEncryptionKeyStrongReference.setDefaultValue(it)
                }
            }
        }
        ("CURRENT DB PASSWORD").logValue()
        // Reached with a key already stored or right after generating one. The key is read back
        // from SecurePreferences rather than returned from the generator.
        return roomEncryptionKeyStrongReference.getValue("")
    }

    /**
     * Rekeys the open SQLCipher file first and saves the key only after that succeeds, so a failed
     * rekey leaves the stored key matching the file. It needs libraryDatabase to be assigned;
     * otherwise the error is logged.
     */
    fun changePassword(newPassword: String) {
        try {
            (libraryDatabase.openHelper.writableDatabase as net.zetetic.database.sqlcipher.SQLiteDatabase).changePassword(
                newPassword
            )
            ("WILL SAVE NEW DATABASE PASSWORD").logValue()
            roomEncryptionKeyStrongReference.setDefaultValue(newPassword)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Closes and deletes the database. Only if deletion succeeded does it start over with a new
     * key, a new Room instance and empty repository caches. Otherwise it returns early, leaving
     * the key, the factory and the now-closed libraryDatabase as they were.
     */
    fun resetDatabase(context: Context) {
        try {
            // libraryDatabase may still be unassigned when this runs from resolvePassword during
            // initialize; the Throwable catch absorbs that error.
            val database = libraryDatabase
            if (database.isOpen) {
                database.close()
            }
        } catch (_: Throwable) {
        }

        // Context.deleteDatabase also removes the file's journal, -wal and -shm companions. The
        // manual steps below decide the result only when it returns false.
        val deletedViaApi = try {
            context.deleteDatabase("TICKETING")
        } catch (_: Exception) {
            false
        }

        val deleted = try {
            val dbFile = context.getDatabasePath("TICKETING")!!
            deleteSidecarFiles(dbFile)

            // If the API call succeeded, this short-circuits to true after the sidecar cleanup.
            // Otherwise a missing file counts as deleted, and a file no one holds locked is
            // deleted in place. A locked or undeletable file falls back to rename-then-delete.
            deletedViaApi || run {
                val canDelete = try {
                    if (dbFile.exists()) {
                        // Checked only after exists(), because lockStatus opens the file in "rw"
                        // mode, which would create a missing file.
                        val status = lockStatus(dbFile)
                        if (status == 0) {
                            val deleted = dbFile.delete()
                            deleteSidecarFiles(dbFile)
                            // Success if delete reported true or the file is gone anyway.
                            deleted || !dbFile.exists()
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                } catch (_: Exception) {
                    false
                }
                canDelete || deleteDatabaseFile(dbFile)
            }
        } catch (_: Exception) {
            false
        }

        if (!deleted) {
            return
        }

        // Clearing the stored key makes the next resolvePassword find no key and no file, so it
        // generates and stores a new one.
        roomEncryptionKeyStrongReference.setDefaultValue("")
        supportFactory = SupportOpenHelperFactory(resolvePassword().toUtf8Bytes())

        // The new instance is unopened; Room creates the file at the first query.
        libraryDatabase = buildDatabase(supportFactory!!)

        // Every cached repository holds a DAO of the closed database, so nulling them makes each
        // getter build a fresh one. articleRepository, which has no getter here, is cleared too.
        contractRepository = null
        counterRepository = null
        eventDataRepository = null
        transportRepository = null
        environmentAndHolderRepository = null
        startupInfoRepository = null
        tariffRepository = null
        articleRepository = null
        validationRepository = null
        purchasedHistoryRepository = null
        transactionStatusRepository = null
        zoneRepository = null
        dataRepository = null
    }

    // Returns 0 when the file could be locked (not in use), 1 otherwise.
    private fun lockStatus(dbFile: File): Int {
        // If the file can't be opened for writing, it is treated as locked (1).
        val raf = try {
            RandomAccessFile(dbFile, "rw")
        } catch (_: Exception) {
            return 1
        }
        return try {
            val channel = raf.channel
            val lock = try {
                // tryLock returns null when another process holds a lock, and throws
                // OverlappingFileLockException when this process already holds one; both cases
                // give 1.
                channel.tryLock()
            } catch (_: Exception) {
                null
            }
            if (lock == null) {
                1
            } else {
                // Released at once, since the lock only tests whether the file is free.
                lock.release()
                0
            }
        } catch (_: Exception) {
            1
        } finally {
            try {
                raf.close()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Renames the file to a unique name in the same folder, e.g. TICKETING.deleteme.<current
     * millis>, then deletes that copy. Returns true when the file was already missing or the
     * renamed copy is gone. Returns false when the file has no parent folder or the rename fails,
     * and also when the renamed copy remains, even though the original name is then free.
     */
    fun deleteDatabaseFile(dbFile: File): Boolean {
        return try {
            if (!dbFile.exists()) return true
            val parent = dbFile.parentFile
            if (parent == null) return false
            val deletedFile = File(parent, dbFile.name + ".deleteme." + System.currentTimeMillis())
            val moved = dbFile.renameTo(deletedFile)
            if (!moved) return false
            val deleted = deletedFile.delete()
            // Sidecars keep the original name, so they are found from dbFile rather than from the
            // renamed copy.
            deleteSidecarFiles(dbFile)
            deleted || !deletedFile.exists()
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Removes the -wal and -shm files next to dbFile if present. Failed deletions and errors are
     * ignored, and a -journal file is left in place.
     */
    fun deleteSidecarFiles(dbFile: File) {
        try {
            val wal = File(dbFile.parentFile, dbFile.name + "-wal")
            val shm = File(dbFile.parentFile, dbFile.name + "-shm")
            if (wal.exists()) wal.delete()
            if (shm.exists()) shm.delete()
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a 128-character key from upper- and lower-case letters, digits and special
     * characters, each guaranteed at least once. The Alphabetical rule overlaps the two case
     * rules. Only a fixed label is logged, never the key.
     */
    fun generatePassword(): String {
        val specialChars = EnglishCharacterData.Special

        val pwdRules: List<CharacterRule> = listOf(
            CharacterRule(EnglishCharacterData.UpperCase, 1),
            CharacterRule(EnglishCharacterData.LowerCase, 1),
            CharacterRule(EnglishCharacterData.Alphabetical, 1),
            CharacterRule(specialChars, 1),
            CharacterRule(EnglishCharacterData.Digit, 1)
        )

        val allowedLength = 128
        // At least one character of each rule, the rest drawn from all rules' characters, shuffled.
        val password = PasswordGenerator().generatePassword(allowedLength, pwdRules)
        ("NEW DATABASE PASSWORD").logValue()
        return password
    }

    companion object {
        /**
         * Public and mutable. getInstance sets it once; later calls return it and ignore their
         * arguments.
         */
        var instance: DatabaseManager? = null

        fun getInstance(
            roomEncryptionKeyStrongReference: SecurePreferences, context: Context,
        ): DatabaseManager {
            try {
                if (instance == null) {
                    // The application context is stored so the singleton doesn't hold on to the
                    // caller's context, such as an Activity.
                    val manager = DatabaseManager(
                        roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
                        context = context.applicationContext
                    )
                    // instance is set before initialize runs. Since initialize catches its own
                    // errors, the !! below succeeds once construction completes.
                    instance = manager
                    manager.initialize(context.applicationContext)
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            return instance!!
        }
    }

    private var contractRepository: ContractRepository? = null

    /**
     * Built from libraryDatabase's DAO on first call and cached until resetDatabase clears it. If
     * building fails, for example because libraryDatabase is unassigned, the error is logged and
     * the !! then throws NullPointerException. The getters below follow the same pattern.
     */
    fun getContractRepository(): ContractRepository {
        try {
            if (contractRepository == null) {
                contractRepository = ContractRepository(libraryDatabase.contractDao(), this)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return contractRepository!!
    }

    private var counterRepository: CounterRepository? = null

    /**
     * Separate from the throwaway CounterRepository that initialize and resolvePassword build for
     * their probes.
     */
    fun getCounterRepository(): CounterRepository {
        try {
            if (counterRepository == null) {
                counterRepository = CounterRepository(libraryDatabase.counterDao(), this)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return counterRepository!!
    }


    private var eventDataRepository: EventDataService? = null

    fun getEventDataRepository(): EventDataService {
        try {
            if (eventDataRepository == null) {
                // EventDataService, like the contract, counter, environment and validation
                // repositories, receives this manager as well as its DAO.
                eventDataRepository = EventDataService(libraryDatabase.eventDataDao(), this)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return eventDataRepository!!
    }

    private var transportRepository: TransportFileStore? = null

    fun getTransportRepository(): TransportFileStore {
        try {
            if (transportRepository == null) {
                transportRepository = TransportFileStore(libraryDatabase.transportDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return transportRepository!!
    }


    private var environmentAndHolderRepository: EnvironmentHolderManager? = null

    fun getEnvironmentAndHolderRepository(): EnvironmentHolderManager {
        try {
            if (environmentAndHolderRepository == null) {
                environmentAndHolderRepository = EnvironmentHolderManager(libraryDatabase.environmentAndHolderDao(), this)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return environmentAndHolderRepository!!
    }


    private var startupInfoRepository: StartupInfoSender? = null

    fun getStartupInfoRepository(): StartupInfoSender {
        try {
            if (startupInfoRepository == null) {
                startupInfoRepository = StartupInfoSender(libraryDatabase.startupInfoDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return startupInfoRepository!!
    }

    private var tariffRepository: TariffRepositoryProxy? = null

    fun getTariffRepository(): TariffRepositoryProxy {
        try {
            if (tariffRepository == null) {
                tariffRepository = TariffRepositoryProxy(libraryDatabase.tariffDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return tariffRepository!!
    }

    /**
     * Has no lazy getter here; it is public, and resetDatabase clears it along with the cached
     * repositories.
     */
    var articleRepository: ArticleRepositoryHolder? = null


    private var validationRepository: ValidationManager? = null

    fun getValidationRepository(): ValidationManager {
        try {
            if (validationRepository == null) {
                validationRepository = ValidationManager(libraryDatabase.validationDao(), this)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return validationRepository!!
    }


    private var purchasedHistoryRepository: PurchasedHistoryHolder? = null

    fun getPurchasedHistoryRepository(): PurchasedHistoryHolder {
        try {
            if (purchasedHistoryRepository == null) {
                purchasedHistoryRepository = PurchasedHistoryHolder(libraryDatabase.purchasedHistoryDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return purchasedHistoryRepository!!
    }

    private var transactionStatusRepository: TransactionStatusUpdater? = null

    fun getTransactionStatusRepository(): TransactionStatusUpdater {
        try {
            if (transactionStatusRepository == null) {
                transactionStatusRepository = TransactionStatusUpdater(libraryDatabase.transactionStatusDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return transactionStatusRepository!!
    }


    private var zoneRepository: PricingRepository? = null

    fun getZoneRepository(): PricingRepository {
        try {
            if (zoneRepository == null) {
                // PricingRepository is built from zoneDao.
                zoneRepository = PricingRepository(libraryDatabase.zoneDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return zoneRepository!!
    }

    private var dataRepository: DataRepository? = null

    fun getDataRepository(): DataRepository {
        try {
            if (dataRepository == null) {
                // DataRepository is built from adjacentZoneDao.
                dataRepository = DataRepository(libraryDatabase.adjacentZoneDao())
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        return dataRepository!!
    }
}
