/*
 * Reads and writes rows of the EnvironmentAndHolder table through Room's connection API. Each
 * public method passes a block to performBlocking, which gets an SQLiteConnection from the
 * database and runs one of the companion helpers on it. Writes run as not read-only and inside a
 * transaction; reads run read-only without a transaction. Inserts and updates hand the SQL text
 * and parameter binding to the two adapter objects built in init. The query helpers prepare their
 * own SQL and map each result row, column by column, into an EnvironmentAndHolder, with the holder
 * profile list held as JSON text that Gson turns back into an array.
 */
package eu.zensarel.ticketingandroidlibrary.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import androidx.room.util.getColumnIndexOrThrow
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder
import eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities.HolderProfile

@Suppress("NAME_SHADOWING", "USELESS_CAST", "UNNECESSARY_SAFE_CALL")
internal class EnvironmentAndHolderDaoImpl(
    __db: RoomDatabase
) : EnvironmentAndHolderDao {
  private val __converter: JsonMapParser = JsonMapParser

  /**
   * Database that every blocking call gets its connection from; it is assigned once in init and
   * never replaced.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfEnvironmentAndHolder: EnvironmentAndHolderInsertAdapter

  private val __updateAdapterOfEnvironmentAndHolder: EnvironmentAndHolderUpdateAdapter
  init {
    this.__db = __db
    // Both adapters take this DAO as a constructor argument, so they are built here in init after
    // __db is set. Each is kept in a field and reused for every insert or update call.
    this.__insertAdapterOfEnvironmentAndHolder = EnvironmentAndHolderInsertAdapter(this)
    this.__updateAdapterOfEnvironmentAndHolder = EnvironmentAndHolderUpdateAdapter(this)
  }

  /**
   * The flags are (isReadOnly = false, inTransaction = true), so the insert runs on a writable
   * connection inside a transaction. An exception thrown while binding or executing rolls the
   * transaction back instead of leaving it half applied.
   */
  public override fun insert(environmentAndHolder: EnvironmentAndHolder): Unit = performBlocking(__db, false, true, { _connection ->
    EnvironmentAndHolderDaoImpl.Companion.insertWithConnection(this, environmentAndHolder, _connection)
  })

  /**
   * Uses the same write flags as insert. The adapter's count of changed rows is dropped, so the
   * caller cannot tell whether any row matched.
   */
  public override fun update(environmentAndHolder: EnvironmentAndHolder): Unit = performBlocking(__db, false, true, { _connection ->
    EnvironmentAndHolderDaoImpl.Companion.updateWithConnection(this, environmentAndHolder, _connection)
  })

  /**
   * Runs read-only and outside a transaction; a table with no rows gives an empty list, not null.
   */
  public override fun getAll(): List<EnvironmentAndHolder> = performBlocking(__db, true, false, { _connection ->
    EnvironmentAndHolderDaoImpl.Companion.queryAllWithConnection(this, _connection)
  })

  /**
   * Read-only count of all rows, computed by SQLite rather than by loading entities.
   */
  public override fun count(): Int = performBlocking(__db, true, false, { _connection ->
    EnvironmentAndHolderDaoImpl.Companion.countWithConnection(_connection)
  })

  /**
   * Returns null when no row has the given aid; if several rows match, only the first one stepped
   * to is mapped.
   */
  public override fun getByAid(envAndHolderLinkedTransportAid: String): EnvironmentAndHolder? =
      performBlocking(__db, true, false, { _connection ->
    EnvironmentAndHolderDaoImpl.Companion.getByAidWithConnection(envAndHolderLinkedTransportAid, this,
        _connection)
  })

  /**
   * The helpers receive the DAO instance and the connection as parameters, because the companion
   * cannot reach a particular DAO's adapter fields any other way. Only the public methods above
   * call them.
   */
  public companion object {
    private fun insertWithConnection(_dao: EnvironmentAndHolderDaoImpl, environmentAndHolder: EnvironmentAndHolder,
        _connection: SQLiteConnection): Unit {
      // The insert adapter prepares its INSERT OR REPLACE, binds the entity's fields and executes
      // the statement on this connection.
      _dao.__insertAdapterOfEnvironmentAndHolder.insert(_connection, environmentAndHolder)
    }

    private fun updateWithConnection(_dao: EnvironmentAndHolderDaoImpl, environmentAndHolder: EnvironmentAndHolder,
        _connection: SQLiteConnection): Unit {
      // handle binds the entity and runs the UPDATE that matches rows by envId.
      _dao.__updateAdapterOfEnvironmentAndHolder.handle(_connection, environmentAndHolder)
    }

    private fun queryAllWithConnection(_dao: EnvironmentAndHolderDaoImpl, _connection: SQLiteConnection) : List<EnvironmentAndHolder> {
      val _sql: String = "SELECT * FROM EnvironmentAndHolder"
      // The statement is closed in the finally block, so it is released even when a column lookup
      // or row mapping throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if
        // the result lacks one of these names, for example after a schema change renames a column.
        val _cursorIndexOfEnvAndHolderLinkedTransportAid: Int = getColumnIndexOrThrow(_stmt, "envAndHolderLinkedTransportAid")
        val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _cursorIndexOfEnvId: Int = getColumnIndexOrThrow(_stmt, "envId")
        val _cursorIndexOfEnvApplicationVersionNumber: Int = getColumnIndexOrThrow(_stmt, "envApplicationVersionNumber")
        val _cursorIndexOfEnvNetworkId: Int = getColumnIndexOrThrow(_stmt, "envNetworkId")
        val _cursorIndexOfEnvApplicationIssuerId: Int = getColumnIndexOrThrow(_stmt, "envApplicationIssuerId")
        val _cursorIndexOfEnvApplicationValidityEndDate: Int = getColumnIndexOrThrow(_stmt,
            "envApplicationValidityEndDate")
        val _cursorIndexOfHolderBirthDate: Int = getColumnIndexOrThrow(_stmt, "holderBirthDate")
        val _cursorIndexOfHolderIdNumber: Int = getColumnIndexOrThrow(_stmt, "holderIdNumber")
        val _cursorIndexOfHolderInfosGender: Int = getColumnIndexOrThrow(_stmt, "holderInfosGender")
        val _cursorIndexOfHolderInfosLanguage: Int = getColumnIndexOrThrow(_stmt, "holderInfosLanguage")
        val _cursorIndexOfHolderZipCode: Int = getColumnIndexOrThrow(_stmt, "holderZipCode")
        val _cursorIndexOfHolderInfosCompany: Int = getColumnIndexOrThrow(_stmt, "holderInfosCompany")
        val _cursorIndexOfHolderProfileList: Int = getColumnIndexOrThrow(_stmt, "holderProfileList")
        val _result: MutableList<EnvironmentAndHolder> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: EnvironmentAndHolder
          val _tmpEnvAndHolderLinkedTransportAid: String
          _tmpEnvAndHolderLinkedTransportAid = _stmt.getText(_cursorIndexOfEnvAndHolderLinkedTransportAid)
          val _tmpServiceId: Int
          // Integers are read as Long and narrowed with toInt(), which keeps only the low 32 bits:
          // a stored 4294967297 becomes 1.
          _tmpServiceId = _stmt.getLong(_cursorIndexOfServiceId).toInt()
          val _tmpEnvId: Int
          _tmpEnvId = _stmt.getLong(_cursorIndexOfEnvId).toInt()
          val _tmpEnvApplicationVersionNumber: Int?
          if (_stmt.isNull(_cursorIndexOfEnvApplicationVersionNumber)) {
            _tmpEnvApplicationVersionNumber = null
          } else {
            _tmpEnvApplicationVersionNumber = _stmt.getLong(_cursorIndexOfEnvApplicationVersionNumber).toInt()
          }
          val _tmpEnvNetworkId: String?
          if (_stmt.isNull(_cursorIndexOfEnvNetworkId)) {
            _tmpEnvNetworkId = null
          } else {
            _tmpEnvNetworkId = _stmt.getText(_cursorIndexOfEnvNetworkId)
          }
          val _tmpEnvApplicationIssuerId: Int?
          if (_stmt.isNull(_cursorIndexOfEnvApplicationIssuerId)) {
            _tmpEnvApplicationIssuerId = null
          } else {
            _tmpEnvApplicationIssuerId = _stmt.getLong(_cursorIndexOfEnvApplicationIssuerId).toInt()
          }
          val _tmpEnvApplicationValidityEndDate: String?
          if (_stmt.isNull(_cursorIndexOfEnvApplicationValidityEndDate)) {
            _tmpEnvApplicationValidityEndDate = null
          } else {
            _tmpEnvApplicationValidityEndDate = _stmt.getText(_cursorIndexOfEnvApplicationValidityEndDate)
          }
          val _tmpHolderBirthDate: String?
          if (_stmt.isNull(_cursorIndexOfHolderBirthDate)) {
            _tmpHolderBirthDate = null
          } else {
            _tmpHolderBirthDate = _stmt.getText(_cursorIndexOfHolderBirthDate)
          }
          val _tmpHolderIdNumber: String?
          if (_stmt.isNull(_cursorIndexOfHolderIdNumber)) {
            _tmpHolderIdNumber = null
          } else {
            _tmpHolderIdNumber = _stmt.getText(_cursorIndexOfHolderIdNumber)
          }
          val _tmpHolderInfosGender: String
          // Gender and language are read with no null check, matching the non-null types they are
          // given here.
          _tmpHolderInfosGender = _stmt.getText(_cursorIndexOfHolderInfosGender)
          val _tmpHolderInfosLanguage: String
          _tmpHolderInfosLanguage = _stmt.getText(_cursorIndexOfHolderInfosLanguage)
          val _tmpHolderZipCode: String?
          if (_stmt.isNull(_cursorIndexOfHolderZipCode)) {
            _tmpHolderZipCode = null
          } else {
            _tmpHolderZipCode = _stmt.getText(_cursorIndexOfHolderZipCode)
          }
          val _tmpHolderInfosCompany: Int
          _tmpHolderInfosCompany = _stmt.getLong(_cursorIndexOfHolderInfosCompany).toInt()
          val _tmpHolderProfileList: Array<HolderProfile>?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfHolderProfileList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfHolderProfileList)
          }
          // The profile list is stored as a JSON array
          if (_tmp == null) {
            _tmpHolderProfileList = null
          } else {
            // A new Gson is built for each row. Text that is not valid JSON makes fromJson throw,
            // which ends the whole query; the literal text null parses to a null array.
            _tmpHolderProfileList = Gson().fromJson(_tmp, Array<HolderProfile>::class.java)
          }
          // The arguments must follow the order of the entity constructor's parameters, since they
          // are passed by position.
          _item = EnvironmentAndHolder(_tmpEnvAndHolderLinkedTransportAid,_tmpServiceId,_tmpEnvId,_tmpEnvApplicationVersionNumber,_tmpEnvNetworkId,_tmpEnvApplicationIssuerId,_tmpEnvApplicationValidityEndDate,_tmpHolderBirthDate,_tmpHolderIdNumber,_tmpHolderInfosGender,_tmpHolderInfosLanguage,_tmpHolderZipCode,_tmpHolderInfosCompany,_tmpHolderProfileList)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun getByAidWithConnection(
      envAndHolderLinkedTransportAid: String,
      _dao: EnvironmentAndHolderDaoImpl, _connection: SQLiteConnection) : EnvironmentAndHolder? {
      // The table name is in lower case here, but SQLite matches table names case-insensitively,
      // so this reads the same table as the other queries.
      val _sql: String =
          "SELECT * FROM environmentandholder where envAndHolderLinkedTransportAid=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter indexes start at 1; the aid fills the single ? placeholder.
        _stmt.bindText(_argIndex, envAndHolderLinkedTransportAid)
        val _cursorIndexOfEnvAndHolderLinkedTransportAid: Int = getColumnIndexOrThrow(_stmt, "envAndHolderLinkedTransportAid")
        val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _cursorIndexOfEnvId: Int = getColumnIndexOrThrow(_stmt, "envId")
        val _cursorIndexOfEnvApplicationVersionNumber: Int = getColumnIndexOrThrow(_stmt, "envApplicationVersionNumber")
        val _cursorIndexOfEnvNetworkId: Int = getColumnIndexOrThrow(_stmt, "envNetworkId")
        val _cursorIndexOfEnvApplicationIssuerId: Int = getColumnIndexOrThrow(_stmt, "envApplicationIssuerId")
        val _cursorIndexOfEnvApplicationValidityEndDate: Int = getColumnIndexOrThrow(_stmt,
            "envApplicationValidityEndDate")
        val _cursorIndexOfHolderBirthDate: Int = getColumnIndexOrThrow(_stmt, "holderBirthDate")
        val _cursorIndexOfHolderIdNumber: Int = getColumnIndexOrThrow(_stmt, "holderIdNumber")
        val _cursorIndexOfHolderInfosGender: Int = getColumnIndexOrThrow(_stmt, "holderInfosGender")
        val _cursorIndexOfHolderInfosLanguage: Int = getColumnIndexOrThrow(_stmt, "holderInfosLanguage")
        val _cursorIndexOfHolderZipCode: Int = getColumnIndexOrThrow(_stmt, "holderZipCode")
        val _cursorIndexOfHolderInfosCompany: Int = getColumnIndexOrThrow(_stmt, "holderInfosCompany")
        val _cursorIndexOfHolderProfileList: Int = getColumnIndexOrThrow(_stmt, "holderProfileList")
        val _result: EnvironmentAndHolder?
        if (_stmt.step()) {
          val _tmpEnvAndHolderLinkedTransportAid: String
          _tmpEnvAndHolderLinkedTransportAid = _stmt.getText(_cursorIndexOfEnvAndHolderLinkedTransportAid)
          val _tmpServiceId: Int
          _tmpServiceId = _stmt.getLong(_cursorIndexOfServiceId).toInt()
          val _tmpEnvId: Int
          _tmpEnvId = _stmt.getLong(_cursorIndexOfEnvId).toInt()
          val _tmpEnvApplicationVersionNumber: Int?
          if (_stmt.isNull(_cursorIndexOfEnvApplicationVersionNumber)) {
            _tmpEnvApplicationVersionNumber = null
          } else {
            _tmpEnvApplicationVersionNumber = _stmt.getLong(_cursorIndexOfEnvApplicationVersionNumber).toInt()
          }
          val _tmpEnvNetworkId: String?
          if (_stmt.isNull(_cursorIndexOfEnvNetworkId)) {
            _tmpEnvNetworkId = null
          } else {
            _tmpEnvNetworkId = _stmt.getText(_cursorIndexOfEnvNetworkId)
          }
          val _tmpEnvApplicationIssuerId: Int?
          if (_stmt.isNull(_cursorIndexOfEnvApplicationIssuerId)) {
            _tmpEnvApplicationIssuerId = null
          } else {
            _tmpEnvApplicationIssuerId = _stmt.getLong(_cursorIndexOfEnvApplicationIssuerId).toInt()
          }
          val _tmpEnvApplicationValidityEndDate: String?
          if (_stmt.isNull(_cursorIndexOfEnvApplicationValidityEndDate)) {
            _tmpEnvApplicationValidityEndDate = null
          } else {
            _tmpEnvApplicationValidityEndDate = _stmt.getText(_cursorIndexOfEnvApplicationValidityEndDate)
          }
          val _tmpHolderBirthDate: String?
          if (_stmt.isNull(_cursorIndexOfHolderBirthDate)) {
            _tmpHolderBirthDate = null
          } else {
            _tmpHolderBirthDate = _stmt.getText(_cursorIndexOfHolderBirthDate)
          }
          val _tmpHolderIdNumber: String?
          if (_stmt.isNull(_cursorIndexOfHolderIdNumber)) {
            _tmpHolderIdNumber = null
          } else {
            _tmpHolderIdNumber = _stmt.getText(_cursorIndexOfHolderIdNumber)
          }
          val _tmpHolderInfosGender: String
          _tmpHolderInfosGender = _stmt.getText(_cursorIndexOfHolderInfosGender)
          val _tmpHolderInfosLanguage: String
          _tmpHolderInfosLanguage = _stmt.getText(_cursorIndexOfHolderInfosLanguage)
          val _tmpHolderZipCode: String?
          if (_stmt.isNull(_cursorIndexOfHolderZipCode)) {
            _tmpHolderZipCode = null
          } else {
            _tmpHolderZipCode = _stmt.getText(_cursorIndexOfHolderZipCode)
          }
          val _tmpHolderInfosCompany: Int
          _tmpHolderInfosCompany = _stmt.getLong(_cursorIndexOfHolderInfosCompany).toInt()
          val _tmpHolderProfileList: Array<HolderProfile>?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfHolderProfileList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfHolderProfileList)
          }
          // The profile list is stored as a JSON array
          if (_tmp == null) {
            _tmpHolderProfileList = null
          } else {
            _tmpHolderProfileList = Gson().fromJson(_tmp, Array<HolderProfile>::class.java)
          }
          _result = EnvironmentAndHolder(_tmpEnvAndHolderLinkedTransportAid,_tmpServiceId,_tmpEnvId,_tmpEnvApplicationVersionNumber,_tmpEnvNetworkId,_tmpEnvApplicationIssuerId,_tmpEnvApplicationValidityEndDate,_tmpHolderBirthDate,_tmpHolderIdNumber,_tmpHolderInfosGender,_tmpHolderInfosLanguage,_tmpHolderZipCode,_tmpHolderInfosCompany,_tmpHolderProfileList)
        } else {
          // No row has this aid, so the caller gets null.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun countWithConnection(_connection: SQLiteConnection) : Int {
      // COUNT(*) always yields exactly one row, so the 0 in the else branch is used only if step()
      // reports no row.
      val _sql: String = "SELECT COUNT(*) FROM EnvironmentAndHolder"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column the COUNT query returns.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
