/*
 * Stores and loads SdkTariff rows in the SDKTariff table through Room's connection-based API. Each
 * public method hands a block to performBlocking, which supplies a connection for that call. The
 * insert runs as a writable transaction, and the two reads run read-only. Each block delegates to
 * a private companion helper that receives the DAO explicitly. Both read helpers resolve every
 * column index by name once and then step the statement. They turn each row into an SdkTariff,
 * decoding integer flags to booleans and the articles and validationModes columns from JSON with
 * Gson. Every prepared statement is closed in a finally block, whether mapping succeeds or throws.
 */
package eu.zensarel.ticketingandroidlibrary.tariffstore

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle
import eu.zensarel.ticketingandroidlibrary.database3.SdkArticleArrayType
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff

/**
 * Room-style DAO for the SDKTariff table. Writes go through the insertion adapter. Reads prepare the SQL
 * directly and map every column of each row into an SdkTariff by column name.
 */
class RoomTariffDao(database: RoomDatabase) : TariffDao {
    /**
     * No connection is stored on the DAO; each call gets one from this database through
     * performBlocking.
     */
    private val database: RoomDatabase = database
    private val converters: JsonMapParser = JsonMapParser
    /**
     * Assigned once in init; insertTariffInTransaction reaches it through the DAO passed as thiz.
     */
    private val insertionAdapter: SdkTariffInsertionAdapter

    init {
        // Built with this DAO during construction, so the val is always set before insert can be
        // called.
        this.insertionAdapter = SdkTariffInsertionAdapter(this)
        // The update adapter is created but not kept by this DAO.
        SdkTariffUpdateAdapter(this)
    }

    /**
     * isReadOnly is false and inTransaction is true, so the adapter's write runs inside one
     * transaction that Room commits when the block returns and rolls back if it throws; the
     * exception then propagates out of insert.
     */
    override fun insert(tariff: SdkTariff) {
        performBlocking(database, false, true) { connection ->
            insertTariffInTransaction(this, tariff, connection)
        }
    }

    /**
     * Read-only and without an explicit transaction; returns every row sorted by name, or an empty
     * list when the table has no rows. Under SQLite's default binary collation, uppercase sorts
     * before lowercase: "Zone" comes before "abo".
     */
    override fun getAllTariffs(): List<SdkTariff> {
        val sql = "select * from SDKTariff order by name"
        return performBlocking(database, true, false) { connection ->
            queryAllTariffsInTransaction(sql, this, connection)
        }
    }

    /**
     * The parameters come as (kind, tariffId) while the SQL names tariffId first; the helper binds
     * tariffId to placeholder 1 and kind to placeholder 2 to match. Returns null when no row has
     * both values.
     */
    override fun getTariff(kind: Int, tariffId: String): SdkTariff? {
        val sql = "select * from SDKTariff where tariffId = ? AND type = ?"
        return performBlocking(database, true, false) { connection ->
            queryTariffInTransaction(sql, tariffId, kind, this, connection)
        }
    }

    /**
     * The helpers live in the companion, so they receive the DAO as thiz; the lambdas in the
     * public methods pass this along.
     */
    companion object {
        /**
         * Receives the connection of the transaction opened by insert, so the adapter writes
         * through that same connection and inside that transaction.
         */
        private fun insertTariffInTransaction(
            thiz: RoomTariffDao,
            tariff: SdkTariff,
            connection: SQLiteConnection,
        ) {
            thiz.insertionAdapter.insert(connection, tariff)
        }

        /**
         * Reads every matching row into memory while the statement is open and returns the list
         * only after the last row, in the order the SQL produced.
         */
        private fun queryAllTariffsInTransaction(
            sql: String,
            thiz: RoomTariffDao,
            connection: SQLiteConnection,
        ): List<SdkTariff> {
            // Starts null so the finally block can tell whether prepare succeeded; if prepare
            // throws, there is nothing to close.
            var stmt: SQLiteStatement? = null
            try {
                stmt = connection.prepare(sql)
                // Indices are resolved by name once, before stepping, and reused for every row.
                // getColumnIndexOrThrow throws when a name is absent from the result, so a renamed
                // column fails this read at once instead of mapping the wrong data.
                val columnNameIndex =
                    getColumnIndexOrThrow(stmt, "name")
                val columnTariffPaperIdIndex =
                    getColumnIndexOrThrow(
                        stmt, "tariffPaperId"
                    )
                val columnTariffIdIndex =
                    getColumnIndexOrThrow(stmt, "tariffId")
                val columnTariffIdIsMultiOperatorIndex =
                    getColumnIndexOrThrow(
                        stmt, "tariffIdIsMultiOperator"
                    )
                val columnTariffDescriptionIndex =
                    getColumnIndexOrThrow(
                        stmt, "tariffDescription"
                    )
                val columnAlertIndex =
                    getColumnIndexOrThrow(stmt, "alert")
                val columnDurationIndex =
                    getColumnIndexOrThrow(stmt, "duration")
                val columnDisplayPriorityIndex =
                    getColumnIndexOrThrow(
                        stmt, "displayPriority"
                    )
                val columnAvailableIndex =
                    getColumnIndexOrThrow(stmt, "available")
                val columnRebuildableIndex =
                    getColumnIndexOrThrow(stmt, "rebuildable")
                val columnCertificateIndex =
                    getColumnIndexOrThrow(stmt, "certificate")
                val columnTypeIndex =
                    getColumnIndexOrThrow(stmt, "type")
                val columnTypeLabelIndex =
                    getColumnIndexOrThrow(stmt, "typeLabel")
                val columnAuthorizedLinesIndex =
                    getColumnIndexOrThrow(
                        stmt, "authorizedLines"
                    )
                val columnForbiddenLinesIndex =
                    getColumnIndexOrThrow(
                        stmt, "forbiddenLines"
                    )
                val columnConnectionDurationIndex =
                    getColumnIndexOrThrow(
                        stmt, "connectionDuration"
                    )
                val columnTravelDurationIndex =
                    getColumnIndexOrThrow(
                        stmt, "travelDuration"
                    )
                val columnUsageDurationIndex =
                    getColumnIndexOrThrow(
                        stmt, "usageDuration"
                    )
                val columnArticlesIndex =
                    getColumnIndexOrThrow(stmt, "articles")
                val columnMultiTravelerIndex =
                    getColumnIndexOrThrow(
                        stmt, "multiTraveler"
                    )
                val columnContractTariffProviderIndex =
                    getColumnIndexOrThrow(
                        stmt, "contractTariffProvider"
                    )
                val columnAuthorizedZonesIndex =
                    getColumnIndexOrThrow(
                        stmt, "authorizedZones"
                    )
                val columnForbiddenZonesIndex =
                    getColumnIndexOrThrow(
                        stmt, "forbiddenZones"
                    )
                val columnValidationModesIndex = getColumnIndexOrThrow(
                    stmt, "validationModes"
                )
                // step returns true while a row is available and false after the last one, so a
                // table with no rows leaves result empty.
                val result: MutableList<SdkTariff> = ArrayList<SdkTariff>()
                while (stmt.step()) {
                    val tmpName: String
                    // name, tariffId, articles and validationModes are read without an isNull
                    // check. The nullable fields test isNull first, because SQLite reads a NULL as
                    // 0 from an integer column and the check is what keeps such fields null
                    // instead.
                    tmpName = stmt.getText(columnNameIndex)
                    val tmpTariffPaperId: Int?
                    if (stmt.isNull(columnTariffPaperIdIndex)) {
                        tmpTariffPaperId = null
                    } else {
                        // SQLite integers come back as Long and toInt() keeps only the low 32
                        // bits. A stored 4294967298 becomes 2, so stored values must fit in Int
                        // range.
                        tmpTariffPaperId = stmt.getLong(columnTariffPaperIdIndex).toInt()
                    }
                    val tmpTariffId: String
                    tmpTariffId = stmt.getText(columnTariffIdIndex)
                    val tmpTariffIdIsMultiOperator: Boolean
                    // Flags are stored as integers: any non-zero Int, such as 1 or -1, maps to
                    // true and only 0 to false. The narrowing comes first, so a stored 4294967296
                    // becomes 0 and reads as false.
                    tmpTariffIdIsMultiOperator =
                        stmt
                            .getLong(columnTariffIdIsMultiOperatorIndex).toInt() != 0
                    val tmpTariffDescription: String?
                    if (stmt.isNull(columnTariffDescriptionIndex)) {
                        tmpTariffDescription = null
                    } else {
                        tmpTariffDescription = stmt.getText(columnTariffDescriptionIndex)
                    }
                    val tmpAlert: String?
                    if (stmt.isNull(columnAlertIndex)) {
                        tmpAlert = null
                    } else {
                        tmpAlert = stmt.getText(columnAlertIndex)
                    }
                    val tmpDuration: Int
                    // duration, type, connectionDuration, travelDuration and
                    // contractTariffProvider are non-null Ints read directly, so a NULL there
                    // would arrive as 0.
                    tmpDuration = stmt.getLong(columnDurationIndex).toInt()
                    val tmpDisplayPriority: Int?
                    if (stmt.isNull(columnDisplayPriorityIndex)) {
                        tmpDisplayPriority = null
                    } else {
                        tmpDisplayPriority = stmt.getLong(columnDisplayPriorityIndex).toInt()
                    }
                    val tmpAvailable: Boolean
                    // available, rebuildable, certificate and multiTraveler follow the same rule:
                    // non-zero gives true.
                    tmpAvailable = stmt.getLong(columnAvailableIndex).toInt() != 0
                    val tmpRebuildable: Boolean
                    tmpRebuildable = stmt.getLong(columnRebuildableIndex).toInt() != 0
                    val tmpCertificate: Boolean
                    tmpCertificate =
                        stmt.getLong(columnCertificateIndex).toInt() != 0
                    val tmpType: Int
                    tmpType = stmt.getLong(columnTypeIndex).toInt()
                    val tmpTypeLabel: String?
                    if (stmt.isNull(columnTypeLabelIndex)) {
                        tmpTypeLabel = null
                    } else {
                        tmpTypeLabel = stmt.getText(columnTypeLabelIndex)
                    }
                    val tmpAuthorizedLines: String?
                    if (stmt.isNull(columnAuthorizedLinesIndex)) {
                        tmpAuthorizedLines = null
                    } else {
                        tmpAuthorizedLines = stmt.getText(columnAuthorizedLinesIndex)
                    }
                    val tmpForbiddenLines: String?
                    if (stmt.isNull(columnForbiddenLinesIndex)) {
                        tmpForbiddenLines = null
                    } else {
                        tmpForbiddenLines = stmt.getText(columnForbiddenLinesIndex)
                    }
                    val tmpConnectionDuration: Int
                    tmpConnectionDuration =
                        stmt
                            .getLong(columnConnectionDurationIndex).toInt()
                    val tmpTravelDuration: Int
                    tmpTravelDuration =
                        stmt.getLong(columnTravelDurationIndex).toInt()
                    val tmpUsageDuration: Int?
                    if (stmt.isNull(columnUsageDurationIndex)) {
                        tmpUsageDuration = null
                    } else {
                        tmpUsageDuration = stmt.getLong(columnUsageDurationIndex).toInt()
                    }
                    // articles holds a JSON array of SdkArticle stored as text.
                    val _tmp: String
                    _tmp = stmt.getText(columnArticlesIndex)
                    var tmpArticles: Array<SdkArticle>
                    // Only an empty string skips parsing and gives an empty array; the text "[]"
                    // goes through Gson and also yields an empty array.
                    if (_tmp.isNullOrEmpty()) {
                        tmpArticles = emptyArray<SdkArticle>()
                    } else {
                        // SdkArticleArrayType supplies the generic Type Gson needs to build
                        // Array<SdkArticle>. Malformed JSON makes fromJson throw, which ends the
                        // whole query with no list returned.
                        val _type = SdkArticleArrayType().type
                        tmpArticles = Gson().fromJson<Array<SdkArticle>>(
                            _tmp,
                            _type
                        )
                    }
                    val tmpMultiTraveler: Boolean
                    tmpMultiTraveler =
                        stmt.getLong(columnMultiTravelerIndex).toInt() != 0
                    val tmpContractTariffProvider: Int
                    tmpContractTariffProvider =
                        stmt
                            .getLong(columnContractTariffProviderIndex).toInt()
                    val tmpAuthorizedZones: String?
                    if (stmt.isNull(columnAuthorizedZonesIndex)) {
                        tmpAuthorizedZones = null
                    } else {
                        tmpAuthorizedZones = stmt.getText(columnAuthorizedZonesIndex)
                    }
                    val tmpForbiddenZones: String?
                    if (stmt.isNull(columnForbiddenZonesIndex)) {
                        tmpForbiddenZones = null
                    } else {
                        tmpForbiddenZones = stmt.getText(columnForbiddenZonesIndex)
                    }
                    // validationModes is parsed with no empty-text guard; the elvis below is what
                    // handles a missing value.
                    val _tmp_1: String
                    _tmp_1 = stmt.getText(columnValidationModesIndex)
                    // Gson returns null for empty text or the literal null, and the elvis turns
                    // that into an empty array. Elements may be null: "[1,null,3]" gives [1, null,
                    // 3].
                    val tmpValidationModes: Array<Int?> =
                        Gson().fromJson(
                            _tmp_1,
                            Array<Int?>::class.java
                        ) ?: emptyArray()
                    // SdkTariff is built positionally, so these 24 arguments must follow the order
                    // of its constructor parameters. Swapping two of the same type, such as
                    // connectionDuration and travelDuration, would still compile but put the
                    // values in the wrong fields.
                    val _item = SdkTariff(
                        tmpName, tmpTariffPaperId, tmpTariffId,
                        tmpTariffIdIsMultiOperator, tmpTariffDescription, tmpAlert,
                        tmpDuration, tmpDisplayPriority, tmpAvailable,
                        tmpRebuildable, tmpCertificate, tmpType, tmpTypeLabel,
                        tmpAuthorizedLines, tmpForbiddenLines, tmpConnectionDuration,
                        tmpTravelDuration, tmpUsageDuration, tmpArticles,
                        tmpMultiTraveler, tmpContractTariffProvider, tmpAuthorizedZones,
                        tmpForbiddenZones, tmpValidationModes
                    )
                    result.add(_item)
                }
                // Returned from inside the try, so the finally block still closes the statement
                // after the list is complete.
                return result
            } finally {
                if (stmt != null) {
                    stmt.close()
                }
            }
        }

        /**
         * Uses the same column mapping as queryAllTariffsInTransaction but reads at most one row,
         * returning null when nothing matches. Changes to one mapping must be mirrored in the
         * other.
         */
        private fun queryTariffInTransaction(
            sql: String,
            tariffId: String,
            kind: Int,
            thiz: RoomTariffDao,
            connection: SQLiteConnection,
        ): SdkTariff? {
            // Prepared before the try, so a failing prepare throws straight out with no statement
            // to close.
            val _stmt: SQLiteStatement = connection.prepare(sql)
            var _result: SdkTariff?
            var _tmpTariffId: String
            var _tmpType: Int
            try {
                _tmpTariffId = tariffId
                // Bind indices are 1-based and follow the order of the ? marks in the SQL. For
                // getTariff(3, "T12"), "T12" is bound at 1 and 3L at 2, after kind is widened to
                // Long.
                _tmpTariffId?.let { _stmt.bindText(1, it) }
                _tmpType = kind
                _stmt.bindLong(2, _tmpType.toLong())
                // Looked up after binding, by the same names as in the list query; a missing
                // column throws before any row is read.
                val _columnIndexOfName: Int =
                    getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfTariffPaperId: Int =
                    getColumnIndexOrThrow(_stmt, "tariffPaperId")
                val _columnIndexOfTariffId: Int =
                    getColumnIndexOrThrow(_stmt, "tariffId")
                val _columnIndexOfTariffIdIsMultiOperator: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "tariffIdIsMultiOperator"
                    )
                val _columnIndexOfTariffDescription: Int =
                    getColumnIndexOrThrow(_stmt, "tariffDescription")
                val _columnIndexOfAlert: Int = getColumnIndexOrThrow(_stmt, "alert")
                val _columnIndexOfDuration: Int =
                    getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDisplayPriority: Int =
                    getColumnIndexOrThrow(_stmt, "displayPriority")
                val _columnIndexOfAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "available")
                val _columnIndexOfRebuildable: Int =
                    getColumnIndexOrThrow(_stmt, "rebuildable")
                val _columnIndexOfCertificate: Int =
                    getColumnIndexOrThrow(_stmt, "certificate")
                val _columnIndexOfType: Int =
                    getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTypeLabel: Int =
                    getColumnIndexOrThrow(_stmt, "typeLabel")
                val _columnIndexOfAuthorizedLines: Int =
                    getColumnIndexOrThrow(_stmt, "authorizedLines")
                val _columnIndexOfForbiddenLines: Int =
                    getColumnIndexOrThrow(_stmt, "forbiddenLines")
                val _columnIndexOfConnectionDuration: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "connectionDuration"
                    )
                val _columnIndexOfTravelDuration: Int =
                    getColumnIndexOrThrow(_stmt, "travelDuration")
                val _columnIndexOfUsageDuration: Int =
                    getColumnIndexOrThrow(_stmt, "usageDuration")
                val _columnIndexOfArticles: Int =
                    getColumnIndexOrThrow(_stmt, "articles")
                val _columnIndexOfMultiTraveler: Int =
                    getColumnIndexOrThrow(_stmt, "multiTraveler")
                val _columnIndexOfContractTariffProvider: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "contractTariffProvider"
                    )
                val _columnIndexOfAuthorizedZones: Int =
                    getColumnIndexOrThrow(_stmt, "authorizedZones")
                val _columnIndexOfForbiddenZones: Int =
                    getColumnIndexOrThrow(_stmt, "forbiddenZones")
                val _columnIndexOfValidationModes: Int =
                    getColumnIndexOrThrow(_stmt, "validationModes")
                // Stays null unless step finds a row.
                _result = null
                // A single step maps only the first matching row, even if several rows share the
                // tariffId and type. With no ORDER BY, SQLite decides which row comes first.
                if (_stmt.step()) {
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpTariffPaperId: Int?
                    if (_stmt.isNull(_columnIndexOfTariffPaperId)) {
                        _tmpTariffPaperId = null
                    } else {
                        _tmpTariffPaperId =
                            _stmt.getLong(_columnIndexOfTariffPaperId).toInt()
                    }
                    val _tmpTariffId_1: String
                    // This is the stored tariffId read back from the row, separate from the
                    // argument bound above.
                    _tmpTariffId_1 = _stmt.getText(_columnIndexOfTariffId)
                    val _tmpTariffIdIsMultiOperator: Boolean
                    _tmpTariffIdIsMultiOperator =
                        _stmt
                            .getLong(_columnIndexOfTariffIdIsMultiOperator).toInt() != 0
                    val _tmpTariffDescription: String?
                    if (_stmt.isNull(_columnIndexOfTariffDescription)) {
                        _tmpTariffDescription = null
                    } else {
                        _tmpTariffDescription = _stmt.getText(_columnIndexOfTariffDescription)
                    }
                    val _tmpAlert: String?
                    if (_stmt.isNull(_columnIndexOfAlert)) {
                        _tmpAlert = null
                    } else {
                        _tmpAlert = _stmt.getText(_columnIndexOfAlert)
                    }
                    val _tmpDuration: Int
                    // Non-null integer columns are narrowed with toInt(), so values must fit in
                    // Int range as in the list query.
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpDisplayPriority: Int?
                    if (_stmt.isNull(_columnIndexOfDisplayPriority)) {
                        _tmpDisplayPriority = null
                    } else {
                        _tmpDisplayPriority =
                            _stmt.getLong(_columnIndexOfDisplayPriority).toInt()
                    }
                    val _tmpAvailable: Boolean
                    // Integer flags map to booleans by the same rule: non-zero is true.
                    _tmpAvailable = _stmt.getLong(_columnIndexOfAvailable).toInt() != 0
                    val _tmpRebuildable: Boolean
                    _tmpRebuildable = _stmt.getLong(_columnIndexOfRebuildable).toInt() != 0
                    val _tmpCertificate: Boolean
                    _tmpCertificate =
                        _stmt.getLong(_columnIndexOfCertificate).toInt() != 0
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpTypeLabel: String?
                    if (_stmt.isNull(_columnIndexOfTypeLabel)) {
                        _tmpTypeLabel = null
                    } else {
                        _tmpTypeLabel = _stmt.getText(_columnIndexOfTypeLabel)
                    }
                    val _tmpAuthorizedLines: String?
                    if (_stmt.isNull(_columnIndexOfAuthorizedLines)) {
                        _tmpAuthorizedLines = null
                    } else {
                        _tmpAuthorizedLines = _stmt.getText(_columnIndexOfAuthorizedLines)
                    }
                    val _tmpForbiddenLines: String?
                    if (_stmt.isNull(_columnIndexOfForbiddenLines)) {
                        _tmpForbiddenLines = null
                    } else {
                        _tmpForbiddenLines = _stmt.getText(_columnIndexOfForbiddenLines)
                    }
                    val _tmpConnectionDuration: Int
                    _tmpConnectionDuration =
                        _stmt
                            .getLong(_columnIndexOfConnectionDuration).toInt()
                    val _tmpTravelDuration: Int
                    _tmpTravelDuration =
                        _stmt.getLong(_columnIndexOfTravelDuration).toInt()
                    val _tmpUsageDuration: Int?
                    if (_stmt.isNull(_columnIndexOfUsageDuration)) {
                        _tmpUsageDuration = null
                    } else {
                        _tmpUsageDuration = _stmt.getLong(_columnIndexOfUsageDuration).toInt()
                    }
                    val _tmp: String
                    // As in the list query, only empty text yields an empty array without parsing;
                    // anything else must be valid JSON for SdkArticleArrayType or fromJson throws.
                    _tmp = _stmt.getText(_columnIndexOfArticles)
                    var _tmpArticles: Array<SdkArticle>
                    if (_tmp.isNullOrEmpty()) {
                        _tmpArticles = emptyArray<SdkArticle>()
                    } else {
                        val _type_1 = SdkArticleArrayType().type
                        _tmpArticles =
                            Gson().fromJson<Array<SdkArticle>>(
                                _tmp,
                                _type_1
                            )
                    }
                    val _tmpMultiTraveler: Boolean
                    _tmpMultiTraveler = _stmt.getLong(_columnIndexOfMultiTraveler).toInt() != 0
                    val _tmpContractTariffProvider: Int
                    _tmpContractTariffProvider =
                        _stmt
                            .getLong(_columnIndexOfContractTariffProvider).toInt()
                    val _tmpAuthorizedZones: String?
                    if (_stmt.isNull(_columnIndexOfAuthorizedZones)) {
                        _tmpAuthorizedZones = null
                    } else {
                        _tmpAuthorizedZones = _stmt.getText(_columnIndexOfAuthorizedZones)
                    }
                    val _tmpForbiddenZones: String?
                    if (_stmt.isNull(_columnIndexOfForbiddenZones)) {
                        _tmpForbiddenZones = null
                    } else {
                        _tmpForbiddenZones = _stmt.getText(_columnIndexOfForbiddenZones)
                    }
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfValidationModes)
                    // The elvis falls back to an empty array when Gson returns null for empty text
                    // or the literal null.
                    val _tmpValidationModes: Array<Int?> =
                        Gson().fromJson(
                            _tmp_1,
                            Array<Int?>::class.java
                        ) ?: emptyArray()
                    // The argument order is positional and must match SdkTariff's constructor. It
                    // must also stay in step with the constructor call in
                    // queryAllTariffsInTransaction.
                    _result = SdkTariff(
                        _tmpName, _tmpTariffPaperId, _tmpTariffId_1,
                        _tmpTariffIdIsMultiOperator, _tmpTariffDescription, _tmpAlert,
                        _tmpDuration, _tmpDisplayPriority, _tmpAvailable,
                        _tmpRebuildable, _tmpCertificate, _tmpType,
                        _tmpTypeLabel, _tmpAuthorizedLines, _tmpForbiddenLines,
                        _tmpConnectionDuration, _tmpTravelDuration, _tmpUsageDuration,
                        _tmpArticles, _tmpMultiTraveler, _tmpContractTariffProvider,
                        _tmpAuthorizedZones, _tmpForbiddenZones, _tmpValidationModes
                    )
                }
                // Returned from inside the try; the finally block closes the statement both here
                // and when mapping throws.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
