/*
 * Reads and writes AdjacentZone rows in a Room database, storing each zone's related zone ids as
 * one JSON text column. Every public method passes a lambda to performBlocking, which supplies a
 * connection. Companion helpers then prepare a statement, step it and close it in a finally block.
 * Writes go through an AdjacentZoneInsertionAdapter built in init, so the JSON that Gson writes
 * there must match what Gson reads back here.
 */
package eu.zensarel.ticketingandroidlibrary.daos

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser
import eu.zensarel.ticketingandroidlibrary.zone2.AdjacentZone

class AdjacentZoneDao_Impl(__db: RoomDatabase) : AdjacentZoneDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused for every insertAll call.
     */
    private val __insertionAdapter: AdjacentZoneInsertionAdapter

    private val converter: JsonMapParser = JsonMapParser

    init {
        this.__db = __db
        this.__insertionAdapter = AdjacentZoneInsertionAdapter(this)
    }

    /**
     * Runs as a write inside a transaction (read-only false, transaction true), so if one zone
     * fails the whole batch is rolled back.
     */
    override fun insertAll(vararg adjacentZones: AdjacentZone?) {
        performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            insertAllOnConnection(this, adjacentZones, _connection)
        }
    }

    override fun getAll(): List<AdjacentZone> {
        val _sql = "SELECT * FROM AdjacentZone"
        // Read-only and without a transaction; an empty table gives an empty list.
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            selectAllOnConnection(_sql, this, _connection)
        }
    }

    override fun findById(id: Int): AdjacentZone? {
        val _sql = "SELECT * FROM AdjacentZone WHERE id = ?"
        // An id with no matching row gives null rather than an exception.
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            selectByIdOnConnection(_sql, id, this, _connection)
        }
    }

    override fun deleteAll() {
        val _sql = "DELETE FROM AdjacentZone"
        performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            executeStatement(_sql, _connection)
        }
    }

    companion object {
        private fun insertAllOnConnection(
            __dao: AdjacentZoneDao_Impl,
            adjacentZones: Array<out AdjacentZone?>,
            _connection: SQLiteConnection
        ) {
            __dao.__insertionAdapter.insert(_connection, adjacentZones)
        }

        /**
         * Column positions are looked up by name once before the loop, and getColumnIndexOrThrow
         * fails if the result lacks id or zoneRelateds.
         */
        private fun selectAllOnConnection(
            sql: String,
            __dao: AdjacentZoneDao_Impl,
            _connection: SQLiteConnection
        ): List<AdjacentZone> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfZoneRelateds: Int = getColumnIndexOrThrow(_stmt, "zoneRelateds")
                val _result: MutableList<AdjacentZone> = ArrayList<AdjacentZone>()
                while (_stmt.step()) {
                    val _tmpId: Int?
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        // The stored 64-bit value is narrowed with toInt, which keeps only its low
                        // 32 bits.
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                    }
                    val _tmpZoneRelateds: Array<Int?>
                    // For example, the text [4,7] becomes an array holding 4 and 7, and the text
                    // null parses to null, which gives an empty array.
                    val _tmp: String = _stmt.getText(_cursorIndexOfZoneRelateds)
                    // The related zones are stored as a JSON array; an empty array stands in for null
                    _tmpZoneRelateds = Gson().fromJson(_tmp, Array<Int?>::class.java) ?: arrayOf()
                    val _item: AdjacentZone = AdjacentZone(_tmpId, _tmpZoneRelateds)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun selectByIdOnConnection(
            sql: String,
            id: Int,
            __dao: AdjacentZoneDao_Impl,
            _connection: SQLiteConnection
        ): AdjacentZone? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // Binds the id to the single placeholder; SQLite numbers placeholders from 1.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfZoneRelateds: Int = getColumnIndexOrThrow(_stmt, "zoneRelateds")
                // Only the first row is read: step is called once, and a false result means no row
                // matched.
                val _result: AdjacentZone?
                if (_stmt.step()) {
                    val _tmpId: Int?
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                    }
                    val _tmpZoneRelateds: Array<Int?>
                    val _tmp: String = _stmt.getText(_cursorIndexOfZoneRelateds)
                    // The related zones are stored as a JSON array; an empty array stands in for null
                    _tmpZoneRelateds = Gson().fromJson(_tmp, Array<Int?>::class.java) ?: arrayOf()
                    _result = AdjacentZone(_tmpId, _tmpZoneRelateds)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Used for DELETE, which returns no rows, so a single step runs it to completion.
         */
        private fun executeStatement(sql: String, _connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
