/*
 * Stores and lists Zone rows, each holding an id and a label, in a Room database. Every public
 * method runs its work through performBlocking on a supplied connection, and companion helpers
 * prepare, step and close each statement. Inserts are delegated to a ZoneInsertionAdapter built
 * once in init.
 */
package eu.zensarel.ticketingandroidlibrary.daos

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import eu.zensarel.ticketingandroidlibrary.zone2.Zone

class ZoneDao_Impl(__db: RoomDatabase) : ZoneDao {
    private val __db: RoomDatabase

    private val __insertionAdapter: ZoneInsertionAdapter

    init {
        this.__db = __db
        this.__insertionAdapter = ZoneInsertionAdapter()
    }

    /**
     * A write inside a transaction, so a failure partway through leaves none of the batch stored;
     * a row that conflicts on a key is replaced by the adapter's INSERT OR REPLACE.
     */
    override fun insertAll(vararg zones: Zone?) {
        performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            insertAllOnConnection(
                this,
                zones,
                _connection
            )
        }
    }

    /**
     * Read-only without a transaction; an empty table gives an empty list, and rows come in
     * whatever order SQLite yields, since the query has no ORDER BY.
     */
    override fun getAll(): List<Zone> {
        val _sql = "SELECT * FROM Zone"
        return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
            selectAllOnConnection(_sql, _connection)
        }
    }

    override fun deleteAll() {
        val _sql = "DELETE FROM Zone"
        performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            executeStatement(_sql, _connection)
        }
    }

    companion object {
        private fun insertAllOnConnection(
            __dao: ZoneDao_Impl,
            zones: Array<out Zone?>,
            _connection: SQLiteConnection
        ) {
            __dao.__insertionAdapter.insert(_connection, zones)
        }

        private fun selectAllOnConnection(
            sql: String,
            _connection: SQLiteConnection
        ): List<Zone> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _result: MutableList<Zone> = ArrayList<Zone>()
                while (_stmt.step()) {
                    val _tmpId: Int?
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        // Narrowed with toInt, which keeps the low 32 bits of the stored 64-bit
                        // value.
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                    }
                    // A NULL label stays null in the Zone and is not read as text.
                    val _tmpLabel: String?
                    if (_stmt.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
                    }
                    val _item: Zone = Zone(_tmpId, _tmpLabel)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * A single step runs the DELETE, and finally closes the statement even if that step
         * throws.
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
