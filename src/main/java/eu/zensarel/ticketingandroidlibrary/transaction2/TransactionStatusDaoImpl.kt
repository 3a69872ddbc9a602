/*
 * Room-style DAO over the TransactionStatusDbEntity table. Inserts go through
 * TransactionStatusInsertAdapter, and lookups read one row back into a TransactionStatusEntity.
 * Every call runs blocking on the caller's thread, so it must stay off the main thread.
 */
package eu.zensarel.ticketingandroidlibrary.transaction2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity

@Suppress("UNCHECKED_CAST")
public class TransactionStatusDaoImpl(
  __db: RoomDatabase,
) : TransactionStatusDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTransactionStatusEntity: EntityInsertAdapter<TransactionStatusEntity>

  private val __updateAdapterOfTransactionStatusEntity: EntityDeleteOrUpdateAdapter<TransactionStatusEntity>

  /**
   * Both adapters are built once here and reused on every call. They keep no per-call state.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfTransactionStatusEntity = TransactionStatusInsertAdapter()
    this.__updateAdapterOfTransactionStatusEntity = TransactionStatusUpdateAdapter()
  }

  public override fun insert(transactionStatusDbEntity: TransactionStatusEntity): Unit {
    // Runs as a writable transaction: read-only false, transaction true.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTransactionStatusEntity.insert(_connection, transactionStatusDbEntity)
    }
  }

  public override fun findByTransactionId(transactionId: String): TransactionStatusEntity? {
    // id is read as text, so ORDER BY sorts it as text. With ids "10" and "9" sharing one
    // transactionId, "10" comes first and is returned.
    val _sql: String =
        "SELECT * FROM TransactionStatusDbEntity WHERE transactionId = ? ORDER BY id ASC LIMIT 1"
    // Read-only and outside a transaction, because this is a single SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so this binds the only "?".
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transactionId)
        // The indexes are resolved by name, so a column missing from the table throws here, before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transactionId")
        val _columnIndexOfTransactionState: Int = getColumnIndexOrThrow(_stmt, "transactionState")
        val _result: TransactionStatusEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpTransactionState: Int
          // The state column is read as a 64-bit integer and narrowed to Int, which keeps only its
          // low 32 bits.
          _tmpTransactionState = _stmt.getLong(_columnIndexOfTransactionState).toInt()
          _result = TransactionStatusEntity(_tmpId,_tmpTransactionId,_tmpTransactionState)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on both the normal and the exception path.
        _stmt.close()
      }
    }
  }

  public companion object
}
