/*
 * Stores, reads and deletes Beltefen rows through Room's SQLite connection API, turning each
 * LocalDate field into epoch milliseconds on write and back into a LocalDate on read. Three
 * statement adapters are built once in the init block and reused by insert, insertAll and
 * updateBeltefen. getAll, deleteById, updateBirthdate and deleteAll prepare their own SQL and
 * close the statement in a finally block. Each method except updateAllBirthdates runs its work
 * inside performSuspending, which hands the block a connection. Every write asks for a writable
 * transaction, while getAll asks for a read-only call. Contract lists pass through
 * ContractConverter into a single text column.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Room DAO for the `Beltefen` table. Every date column holds epoch milliseconds of local midnight in
 * the system default zone, and reads map it back with that same zone. A stored value gives the
 * same day back only while the system zone is unchanged between write and read.
 */
@Suppress("ktlint:standard:backing-property-naming")
class BeltefenDao_Impl(
    db: RoomDatabase,
) : BeltefenDao {
    private val db: RoomDatabase

    /**
     * Adapter for insert(). Its INSERT OR REPLACE makes SQLite drop any existing row with the same
     * id and write the new one, so every column is overwritten, including columns left null.
     */
    private val insertAdapterOfBeltefenEntity: EntityInsertAdapter<BeltefenEntity>

    /**
     * Adapter for insertAll(). INSERT OR IGNORE skips any entity whose id already exists, leaving
     * that stored row untouched, and inserts only the new ids.
     */
    private val insertIgnoreAdapterOfBeltefenEntity: EntityInsertAdapter<BeltefenEntity>

    /**
     * Shared converter for the contracts column. It turns a contract list into the text bound on
     * write and, in getAll, turns that text back into a list.
     */
    private val contractConverter: ContractConverter = ContractConverter

    /**
     * Adapter for updateBeltefen(). It rewrites only id, expirationDate, contracts and lastScan of
     * the row matched by id, and every other column keeps its stored value.
     */
    private val updateAdapterOfBeltefenUpdateAsBeltefenEntity: EntityDeleteOrUpdateAdapter<BeltefenUpdate>

    /**
     * db is assigned first, then each adapter is built once. The adapter objects keep no state of
     * their own and are reused for every call.
     */
    init {
        this.db = db
        this.insertAdapterOfBeltefenEntity =
            object : EntityInsertAdapter<BeltefenEntity>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `Beltefen` (`id`,`firstName`,`lastName`,`birthDate`,`issuer`,`type`,`expirationDate`,`contracts`,`lastScan`) VALUES (?,?,?,?,?,?,?,?,?)"

                // Binds the nine placeholders in the same order as the column list in createQuery.
                // Moving a column in one without the other would store values in the wrong
                // columns.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BeltefenEntity,
                ) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, entity.id)
                    }
                    if (entity.firstName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, entity.firstName)
                    }
                    if (entity.lastName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, entity.lastName)
                    }
                    // A date is stored as local midnight of that day in the system zone, in
                    // milliseconds. For example, in a zone at UTC+2 the value is 7,200,000 ms less
                    // than UTC midnight of the same day.
                    val tmp: LocalDate? = entity.birthDate
                    if (tmp != null) {
                        val _result: Long? =
                            tmp
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result == null) {
                            statement.bindNull(4)
                        } else {
                            statement.bindLong(4, _result)
                        }
                    } else {
                        statement.bindNull(4)
                    }
                    if (entity.issuer == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, entity.issuer)
                    }
                    if (entity.type == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, entity.type)
                    }
                    // expirationDate uses the same local-midnight conversion as birthDate, so both
                    // columns read back the same way in getAll.
                    val tmp_1: LocalDate? = entity.expirationDate
                    if (tmp_1 != null) {
                        val _result_1: Long? =
                            tmp_1
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result_1 == null) {
                            statement.bindNull(7)
                        } else {
                            statement.bindLong(7, _result_1)
                        }
                    } else {
                        statement.bindNull(7)
                    }
                    // The contracts position is always bound as text from the converter, even when
                    // entity.contracts is null. What text a null list yields is up to
                    // ContractConverter.
                    statement.bindText(8, contractConverter.fromContracts(entity.contracts))
                    // Here lastScan keeps only its day, because it is stored as local midnight
                    // like the other dates. The update adapter works differently and keeps the
                    // time of day.
                    val tmp_3: LocalDate? = entity.lastScan
                    if (tmp_3 != null) {
                        val _result_2: Long? =
                            tmp_3
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result_2 == null) {
                            statement.bindNull(9)
                        } else {
                            statement.bindLong(9, _result_2)
                        }
                    } else {
                        statement.bindNull(9)
                    }
                }
            }
        // Binds exactly like the replace adapter above, and only the conflict clause of the SQL
        // differs. A change to the bind order must therefore be made in both adapters.
        this.insertIgnoreAdapterOfBeltefenEntity =
            object : EntityInsertAdapter<BeltefenEntity>() {
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `Beltefen` (`id`,`firstName`,`lastName`,`birthDate`,`issuer`,`type`,`expirationDate`,`contracts`,`lastScan`) VALUES (?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BeltefenEntity,
                ) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, entity.id)
                    }
                    if (entity.firstName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, entity.firstName)
                    }
                    if (entity.lastName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, entity.lastName)
                    }
                    val tmp: LocalDate? = entity.birthDate
                    if (tmp != null) {
                        val _result: Long? =
                            tmp
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result == null) {
                            statement.bindNull(4)
                        } else {
                            statement.bindLong(4, _result)
                        }
                    } else {
                        statement.bindNull(4)
                    }
                    if (entity.issuer == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, entity.issuer)
                    }
                    if (entity.type == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, entity.type)
                    }
                    val tmp_1: LocalDate? = entity.expirationDate
                    if (tmp_1 != null) {
                        val _result_1: Long? =
                            tmp_1
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result_1 == null) {
                            statement.bindNull(7)
                        } else {
                            statement.bindLong(7, _result_1)
                        }
                    } else {
                        statement.bindNull(7)
                    }
                    statement.bindText(8, contractConverter.fromContracts(entity.contracts))
                    val tmp_3: LocalDate? = entity.lastScan
                    if (tmp_3 != null) {
                        val _result_2: Long? =
                            tmp_3
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result_2 == null) {
                            statement.bindNull(9)
                        } else {
                            statement.bindLong(9, _result_2)
                        }
                    } else {
                        statement.bindNull(9)
                    }
                }
            }
        this.updateAdapterOfBeltefenUpdateAsBeltefenEntity =
            object : EntityDeleteOrUpdateAdapter<BeltefenUpdate>() {
                // Placeholders 1 and 5 both take entity.id, so the key is set to its own value and
                // the WHERE clause picks the same row. If no row has that id, nothing is written.
                // OR ABORT undoes just this statement on a constraint error.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `Beltefen` SET `id` = ?,`expirationDate` = ?,`contracts` = ?,`lastScan` = ? WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BeltefenUpdate,
                ) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, entity.id)
                    }
                    // expirationDate is cut to local midnight, matching the insert adapters.
                    val tmp: LocalDate? = entity.expirationDate
                    if (tmp != null) {
                        val _result: Long? =
                            tmp
                                .atStartOfDay()
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()
                        if (_result == null) {
                            statement.bindNull(2)
                        } else {
                            statement.bindLong(2, _result)
                        }
                    } else {
                        statement.bindNull(2)
                    }
                    statement.bindText(3, contractConverter.fromContracts(entity.contracts))
                    // In BeltefenUpdate, lastScan is a LocalDateTime, so its time of day is kept
                    // in the millis instead of being cut to midnight. For example, 18:30 local is
                    // stored as local midnight plus 66,600,000 ms. getAll later reads back only
                    // the local date.
                    val _tmp_1: Long? =
                        entity.lastScan?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
                    if (_tmp_1 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmp_1)
                    }
                    if (entity.id == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, entity.id)
                    }
                }
            }
    }

    /**
     * Writes one entity in a writable transaction. An existing row with the same id is replaced as
     * a whole.
     */
    public override suspend fun insert(beltefen: BeltefenEntity): Unit =
        performSuspending(
            db,
            false,
            true,
        ) { connection ->
            insertAdapterOfBeltefenEntity.insert(
                connection,
                beltefen,
            )
        }

    /**
     * Inserts each entity of the list inside one transaction. Ids already stored are skipped, not
     * updated.
     */
    public override suspend fun insertAll(mobibs: ArrayList<BeltefenEntity>) {
        return performSuspending(
            db,
            false,
            true,
        ) { connection: SQLiteConnection ->
            insertIgnoreAdapterOfBeltefenEntity.insert(connection, mobibs)
        }
    }

    /**
     * Runs the default body declared in BeltefenDao. This class adds no statement or transaction
     * around it.
     */
    override suspend fun updateAllBirthdates(mobibs: List<BeltefenEntity>) {
        return super.updateAllBirthdates(mobibs)
    }

    /**
     * Reads every row in a read-only call without a transaction. The SQL has no ORDER BY, so the
     * list order is whatever SQLite returns.
     */
    public override suspend fun getAll(): List<BeltefenEntity> =
        performSuspending(
            db,
            true,
            false,
        ) { connection ->
            val statement: SQLiteStatement = connection.prepare("select * from Beltefen")
            try {
                // Column indexes are looked up by name once, before stepping. A missing column
                // throws here, before any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val firstNameIndex = getColumnIndexOrThrow(statement, "firstName")
                val lastNameIndex = getColumnIndexOrThrow(statement, "lastName")
                val birthDateIndex = getColumnIndexOrThrow(statement, "birthDate")
                val issuerIndex = getColumnIndexOrThrow(statement, "issuer")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expirationDate")
                val contractsIndex = getColumnIndexOrThrow(statement, "contracts")
                val lastScanIndex = getColumnIndexOrThrow(statement, "lastScan")
                val result = ArrayList<BeltefenEntity>()
                // step() returns false after the last row, so an empty table yields an empty list.
                while (statement.step()) {
                    val id: String? = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                    val firstName: String? =
                        if (statement.isNull(firstNameIndex)) null else statement.getText(firstNameIndex)
                    val lastName: String? =
                        if (statement.isNull(lastNameIndex)) null else statement.getText(lastNameIndex)
                    val birthDateMillis: Long? =
                        if (statement.isNull(birthDateIndex)) null else statement.getLong(birthDateIndex)
                    // Reverses the write conversion: millis become an instant, then the local date
                    // in the current system zone. For example, a value written at UTC+2 and read
                    // at UTC-5 lands at 17:00 of the day before, so the date comes back one day
                    // earlier.
                    val birthDate: LocalDate? =
                        birthDateMillis?.let {
                            Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
                        }
                    val issuer: String? =
                        if (statement.isNull(issuerIndex)) null else statement.getText(issuerIndex)
                    val type: String? =
                        if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                    val expirationDateMillis: Long? =
                        if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex)
                    val expirationDate: LocalDate? =
                        expirationDateMillis?.let {
                            Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
                        }
                    val contractsText: String? =
                        if (statement.isNull(contractsIndex)) null else statement.getText(contractsIndex)
                    // A NULL contracts column is passed on as null, and the converter decides
                    // which list, if any, the entity gets.
                    val contracts = contractConverter.toContracts(contractsText)
                    val lastScanMillis: Long? =
                        if (statement.isNull(lastScanIndex)) null else statement.getLong(lastScanIndex)
                    val lastScan: LocalDate? =
                        lastScanMillis?.let {
                            Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
                        }
                    // id!! throws NullPointerException for a row whose id is NULL, because
                    // BeltefenEntity.id is non-null. The whole read then fails with no partial
                    // list.
                    result.add(
                        BeltefenEntity(
                            id!!,
                            firstName,
                            lastName,
                            birthDate,
                            issuer,
                            type,
                            expirationDate,
                            contracts,
                            lastScan,
                        ),
                    )
                }
                result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a
                // conversion throws.
                statement.close()
            }
        }

    /**
     * BeltefenUpdate rows are written through the partial-column update adapter, inside a
     * transaction.
     */
    public override suspend fun updateBeltefen(beltefen: BeltefenUpdate) {
        return performSuspending(
            db,
            false,
            true,
        ) { connection ->
            updateAdapterOfBeltefenUpdateAsBeltefenEntity
                .handle(connection, beltefen)
        }
    }

    /**
     * Deletes the row with this id inside a writable transaction. An unknown id changes nothing
     * and raises no error.
     */
    public override suspend fun deleteById(id: String) {
        return performSuspending(
            db,
            false,
            true,
        ) { connection ->
            val statement: SQLiteStatement = connection.prepare("delete from Beltefen where id = ?")
            try {
                statement.bindText(1, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Sets or clears the birthDate of one row without touching other columns. A null date stores
     * NULL, and any other date uses the same local-midnight millis as the insert adapters. If no
     * row matches the id, nothing changes.
     */
    public override suspend fun updateBirthdate(beltefenId: String, birthDate: LocalDate?) {
        return performSuspending(
            db,
            false,
            true,
        ) { connection ->
            val statement: SQLiteStatement = connection.prepare("update Beltefen set birthDate = ? where id = ?")
            try {
                if (birthDate == null) statement.bindNull(1) else statement.bindLong(
                    1,
                    birthDate
                        .atStartOfDay()
                        .atZone(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli(),
                )
                statement.bindText(2, beltefenId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Deletes every row whose id is not in ids, so afterwards the table holds only listed ids. For
     * example, with ids a and b and rows a, b and c, only c is removed.
     */
    override suspend fun deleteAll(ids: ArrayList<String>) {
        // The SQL is built before the transaction because its placeholder count depends on the
        // list size. For example, three ids give "not in (?,?,?)", and an empty list gives "not in
        // ()".
        val builder = StringBuilder("delete from Beltefen where id not in (")
        val sz = ids.size
        // one "?" placeholder per id, separated by commas
        for (i in 0 until sz) {
            builder.append("?")
            if (i < sz - 1) {
                builder.append(",")
            }
        }
        builder.append(")")
        val _sql = builder.toString()
        return performSuspending(
            db,
            false,
            true,
        ) { connection: SQLiteConnection ->
            val statement: SQLiteStatement = connection.prepare(_sql)
            try {
                // Binding starts at 1 and follows list order, matching the placeholders built
                // above one for one.
                var argIndex = 1
                for (id in ids) {
                    statement.bindText(argIndex, id)
                    argIndex++
                }
                // A single step() runs the DELETE, which returns no rows.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
