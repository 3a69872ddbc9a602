/*
 * Runs the SQL for the Transport table on a Room database. Each DAO method hands a lambda to
 * performBlocking, which supplies a connection; writes ask for a transaction, and getAll asks for
 * a read-only connection. The lambdas delegate to companion functions that prepare the SQL text
 * they are given, bind arguments by position, step the statement and close it in a finally block.
 * Inserts go through TransportInsertAdapter instead, which owns its own INSERT OR REPLACE text.
 */
package eu.zensarel.ticketingandroidlibrary.transport

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport as TransportFile

public class TransportDaoImpl(
  __db: RoomDatabase,
) : TransportDao {
  /**
   * Database that every call runs against; set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Stateless adapter that holds the insert SQL and column binding used by insert.
   */
  private val __insertAdapterOfTransportFile: TransportInsertAdapter

  private val __updateAdapterOfTransportFile: TransportUpdateAdapter
  init {
    this.__db = __db
    this.__insertAdapterOfTransportFile = TransportInsertAdapter()
    this.__updateAdapterOfTransportFile = TransportUpdateAdapter()
  }

  /**
   * Runs as a write inside a transaction; because the adapter uses INSERT OR REPLACE, inserting a
   * row that conflicts with an existing key replaces that row rather than failing.
   */
  public override fun insert(transportFile: TransportFile) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTransportFile.insert(_connection, transportFile)
    }
  }

  /**
   * Read-only and outside a transaction; returns every Transport row in the order SQLite yields
   * them, or an empty list when the table is empty.
   */
  public override fun getAll(): List<TransportFile> = performBlocking(__db, true, false) {
      getAll_1("SELECT * FROM Transport", it) }

  /**
   * The helper takes serialNumber and then serviceId, matching the placeholder order in the SQL;
   * swapping them would bind text into the id comparison. If no row has that serviceId, nothing
   * changes and no error is raised.
   */
  public override fun updateBySerialNumber(serviceId: Int, serialNumber: String) {
    performBlocking(__db, false, true) { updateSerialNumberStatement("UPDATE Transport SET serialNumber = ? WHERE serviceId = ?", serialNumber, serviceId, it) }
  }

  public override fun deleteByServiceId(serviceId: Int) {
    // The same serviceId is bound to both placeholders, so the condition matches rows whose
    // serviceId equals it; for example, 7 AND 7 deletes the rows with serviceId 7.
    performBlocking(__db, false, true) { deleteStatement("DELETE FROM Transport WHERE serviceId = ? AND serviceId = ?", serviceId, serviceId, it) }
  }

  public override fun updateEndOperationTime(
    serviceId: Int,
    endOperationTime: String,
    nbOfflineValidationMax: Int,
    antiPassbackDuration: Int,
  ) {
    // Numbered placeholders tie each value to a fixed slot regardless of where it appears in the
    // text: ?1 is serviceId in the WHERE clause, while ?2 to ?4 feed the SET list, matching bind
    // indices 1 to 4 in updateEndOperationTimeStatement.
    performBlocking(__db, false, true) { updateEndOperationTimeStatement("UPDATE Transport SET endOperationTime = ?2, nbOfflineValidationMax = ?3, antiPassbackDuration = ?4 WHERE serviceId = ?1",
        serviceId, endOperationTime, nbOfflineValidationMax, antiPassbackDuration, it) }
  }

  public companion object {
    // Statement bodies run by the callables above; the SQL text is passed in by the caller.
    @JvmStatic
    public fun getAll_1(_sql: String, _connection: SqliteConnection): List<TransportFile> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved once, before the loop; a result that lacks any of these
        // columns throws here instead of reading the wrong data.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _columnIndexOfAID: Int = getColumnIndexOrThrow(_stmt, "AID")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfICCFileId: Int = getColumnIndexOrThrow(_stmt, "ICCFileId")
        val _columnIndexOfIDFileId: Int = getColumnIndexOrThrow(_stmt, "IDFileId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfNbOfflineValidationMax: Int = getColumnIndexOrThrow(_stmt, "nbOfflineValidationMax")
        val _columnIndexOfAntiPassbackDuration: Int = getColumnIndexOrThrow(_stmt, "antiPassbackDuration")
        val _columnIndexOfEndOperationTime: Int = getColumnIndexOrThrow(_stmt, "endOperationTime")
        val _result: MutableList<TransportFile> = mutableListOf()
        // step returns true for each row and false once the rows run out.
        while (_stmt.step()) {
          val _item: TransportFile
          val _tmpServiceId: Int
          // Integer columns are read as Long and narrowed with toInt, so values beyond the Int
          // range wrap.
          _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
          val _tmpAID: String
          _tmpAID = _stmt.getText(_columnIndexOfAID)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpICCFileId: String
          _tmpICCFileId = _stmt.getText(_columnIndexOfICCFileId)
          val _tmpIDFileId: String
          _tmpIDFileId = _stmt.getText(_columnIndexOfIDFileId)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpNbOfflineValidationMax: Int
          _tmpNbOfflineValidationMax = _stmt.getLong(_columnIndexOfNbOfflineValidationMax).toInt()
          val _tmpAntiPassbackDuration: Int
          _tmpAntiPassbackDuration = _stmt.getLong(_columnIndexOfAntiPassbackDuration).toInt()
          val _tmpEndOperationTime: String
          _tmpEndOperationTime = _stmt.getText(_columnIndexOfEndOperationTime)
          _item = TransportFile(_tmpServiceId,_tmpAID,_tmpSerialNumber,_tmpICCFileId,_tmpIDFileId,_tmpStatus,_tmpNbOfflineValidationMax,_tmpAntiPassbackDuration,_tmpEndOperationTime)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close()
      }
    }

    @JvmStatic
    public fun updateSerialNumberStatement(
      _internalSqlQuery: String,
      serialNumber: String,
      serviceId: Int,
      _connection: SqliteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_internalSqlQuery)
      try {
        // Bind indices are 1-based and follow the placeholder order in the SQL that the caller
        // passes.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, serviceId.toLong())
        // A single step executes the update; when zero rows match, the table is left unchanged
        // without error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun deleteStatement(
      _internalSqlQuery: String,
      serviceId: Int,
      serviceIdPositionParam: Int,
      _connection: SqliteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_internalSqlQuery)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serviceId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, serviceIdPositionParam.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun updateEndOperationTimeStatement(
      _internalSqlQuery: String,
      serviceId: Int,
      endOperationTime: String,
      nbOfflineValidationMax: Int,
      antiPassbackDuration: Int,
      _connection: SqliteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_internalSqlQuery)
      try {
        // Slot 1 is serviceId because the query text uses ?1 for the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serviceId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, endOperationTime)
        _argIndex = 3
        _stmt.bindLong(_argIndex, nbOfflineValidationMax.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, antiPassbackDuration.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
