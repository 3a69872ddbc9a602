/*
 * Stores and reads StartupInfo rows in a Room database for the StartupInfoDao contract. Insert
 * hands the entity to StartupInfoInsertionAdapter, which holds the SQL. Count and getAll prepare
 * their own queries and map each column by hand. Every method runs through performBlocking, which
 * lends a connection and blocks the calling thread until the lambda returns. Each statement is
 * prepared inside the lambda and closed in a finally block, so it is released even when reading a
 * column throws.
 */
package eu.zensarel.ticketingandroidlibrary.startup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo

class StartupInfoDaoImpl(
  __db: RoomDatabase,
) : StartupInfoDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; it owns the SQL and the order of the bound
   * values.
   */
  private val __insertionAdapterOfStartupInfo: EntityInsertAdapter<StartupInfo>

  private val __updateAdapterOfStartupInfo: EntityDeleteOrUpdateAdapter<StartupInfo>

  init {
    this.__db = __db
    this.__insertionAdapterOfStartupInfo = StartupInfoInsertionAdapter()
    this.__updateAdapterOfStartupInfo = StartupInfoUpdateAdapter()
  }

  /**
   * Uses a writable connection (isReadOnly false) inside a transaction, so the insert commits or
   * rolls back as a whole.
   */
  public override fun insert(startupInfo: StartupInfo): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfStartupInfo.insert(_connection, startupInfo)
    }
  }

  /**
   * Read-only and without a transaction. COUNT(*) yields one row, so the 0 fallback applies only
   * if step returns no row.
   */
  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM StartupInfo"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<StartupInfo> {
    // Despite the name, DESC with LIMIT 1 returns at most one element: the row with the highest
    // startupInfoId, or an empty list when the table is empty.
    val _sql: String = "SELECT * FROM StartupInfo ORDER BY startupInfoId DESC LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before the loop; a missing column throws instead of
        // reading the wrong field.
        val _columnIndexOfStartupInfoId: Int = getColumnIndexOrThrow(_stmt, "startupInfoId")
        val _columnIndexOfModifications: Int = getColumnIndexOrThrow(_stmt, "modifications")
        val _columnIndexOfChipType: Int = getColumnIndexOrThrow(_stmt, "chipType")
        val _columnIndexOfApplicationType: Int = getColumnIndexOrThrow(_stmt, "applicationType")
        val _columnIndexOfApplicationSubType: Int =
            getColumnIndexOrThrow(_stmt, "applicationSubType")
        val _columnIndexOfSoftwareIssuer: Int = getColumnIndexOrThrow(_stmt, "softwareIssuer")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt, "softwareVersion")
        val _columnIndexOfSoftwareRevision: Int = getColumnIndexOrThrow(_stmt, "softwareRevision")
        val _result: MutableList<StartupInfo> = mutableListOf()
        // Each step moves to the next row and returns false once rows run out, so with LIMIT 1 the
        // loop runs zero or one time.
        while (_stmt.step()) {
          val _item: StartupInfo
          val _tmpStartupInfoId: Int
          _tmpStartupInfoId = _stmt.getLong(_columnIndexOfStartupInfoId).toInt()
          val _tmpModifications: String
          _tmpModifications = _stmt.getText(_columnIndexOfModifications)
          val _tmpChipType: String
          _tmpChipType = _stmt.getText(_columnIndexOfChipType)
          val _tmpApplicationType: String
          _tmpApplicationType = _stmt.getText(_columnIndexOfApplicationType)
          val _tmpApplicationSubType: String
          _tmpApplicationSubType = _stmt.getText(_columnIndexOfApplicationSubType)
          val _tmpSoftwareIssuer: String
          _tmpSoftwareIssuer = _stmt.getText(_columnIndexOfSoftwareIssuer)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpSoftwareRevision: String
          _tmpSoftwareRevision = _stmt.getText(_columnIndexOfSoftwareRevision)
          _item =
              StartupInfo(_tmpStartupInfoId, _tmpModifications, _tmpChipType, _tmpApplicationType,
                  _tmpApplicationSubType, _tmpSoftwareIssuer, _tmpSoftwareVersion,
                  _tmpSoftwareRevision)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  internal companion object
}
