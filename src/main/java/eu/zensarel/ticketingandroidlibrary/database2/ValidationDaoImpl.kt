/*
 * Maps SyncRecord objects to and from rows of the SDKValidation table, including an optional
 * SdkDump spread over seven columns, two of which hold Gson JSON arrays. Inserts go to
 * ValidationInsertionAdapter, and the read path mirrors its binding. A record without a dump is
 * stored with all seven dump columns NULL, and the reader turns such a row back into a null dump.
 * Each query prepares its own statement on the connection Room passes to the block and closes it
 * in a finally. deleteAll only removes rows, and the space they used is reclaimed only when
 * clearAll runs VACUUM afterwards.
 */
package eu.zensarel.ticketingandroidlibrary.database2

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import com.google.gson.Gson
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.database3.JsonMapParser
import eu.zensarel.ticketingandroidlibrary.model4.ContractElement
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump
import eu.zensarel.ticketingandroidlibrary.validation3.SdkFileData
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord

/**
 * Reads and writes SDKValidation rows. Every method goes through Room's performBlocking. Reads
 * pass read-only without a transaction, and writes pass writable inside a transaction, except
 * VACUUM, which SQLite only runs outside a transaction.
 */
@Suppress("UNCHECKED_CAST")
class ValidationDaoImpl(
  __db: RoomDatabase,
) : ValidationDao {
  /**
   * Room database that every call runs against; performBlocking takes it and supplies the
   * connection each block receives.
   */
  private val __db: RoomDatabase

  private val converters: JsonMapParser = JsonMapParser

  /**
   * Adapter holding the INSERT OR REPLACE statement and the mapping from SyncRecord fields to its
   * parameters, so insertValidation only has to hand it a connection.
   */
  private val __insertionAdapterOfSyncRecord: EntityInsertAdapter<SyncRecord>

  init {
    this.__db = __db
    // Built once per DAO and reused by every insertValidation call.
    this.__insertionAdapterOfSyncRecord = ValidationInsertionAdapter(this)
  }

  /**
   * Runs the adapter's insert inside a write transaction. Because the adapter's SQL is INSERT OR
   * REPLACE, a record whose id already exists overwrites that row instead of failing, and an id of
   * 0 is bound as NULL by the adapter.
   */
  public override fun insertValidation(validation: SyncRecord): Unit = performBlocking(__db, false,
      true, { _connection ->
    __insertionAdapterOfSyncRecord.insert(_connection, validation)
  })

  /**
   * Returns every row linked to the given transport aid as SyncRecords, or an empty array when
   * nothing matches. Column positions are looked up by name once per call, and then each row is
   * read field by field into a new SyncRecord.
   */
  public override fun findByLinkedTransportAid(linkedTransportAid: String):
      Array<SyncRecord> {
    val _sql: String =
        "SELECT * FROM SDKValidation WHERE linkedTransportAid = ? ORDER BY counterCount DESC"
    return performBlocking(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the single ? takes index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, linkedTransportAid)
        // Indexes are resolved by name against the columns of SELECT *, so the reads below follow
        // the table's column names rather than their order in the schema.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfValidationDate: Int = getColumnIndex(_stmt, "validationDate")
        val _columnIndexOfValidationType: Int = getColumnIndex(_stmt, "validationType")
        val _columnIndexOfQrCodeData: Int = getColumnIndex(_stmt, "qrCodeData")
        val _columnIndexOfCounterCount: Int = getColumnIndex(_stmt, "counterCount")
        val _columnIndexOfContractSerialNumber: Int = getColumnIndex(_stmt,
            "contractSerialNumber")
        val _columnIndexOfContractValidityStartDate: Int = getColumnIndex(_stmt,
            "contractValidityStartDate")
        val _columnIndexOfContractValidityEndDate: Int = getColumnIndex(_stmt,
            "contractValidityEndDate")
        val _columnIndexOfTariffId: Int = getColumnIndex(_stmt, "tariffId")
        val _columnIndexOfContractProvider: Int = getColumnIndex(_stmt, "contractProvider")
        val _columnIndexOfEventDateStamp: Int = getColumnIndex(_stmt, "eventDateStamp")
        val _columnIndexOfEventTimeStamp: Int = getColumnIndex(_stmt, "eventTimeStamp")
        val _columnIndexOfEventNetworkId: Int = getColumnIndex(_stmt, "eventNetworkId")
        val _columnIndexOfEventCode: Int = getColumnIndex(_stmt, "eventCode")
        val _columnIndexOfEventResult: Int = getColumnIndex(_stmt, "eventResult")
        val _columnIndexOfEventServiceProvider: Int = getColumnIndex(_stmt,
            "eventServiceProvider")
        val _columnIndexOfEventNotOkCounter: Int = getColumnIndex(_stmt,
            "eventNotOkCounter")
        val _columnIndexOfEventSerialNumber: Int = getColumnIndex(_stmt,
            "eventSerialNumber")
        val _columnIndexOfEventDestination: Int = getColumnIndex(_stmt, "eventDestination")
        val _columnIndexOfEventLocationId: Int = getColumnIndex(_stmt, "eventLocationId")
        val _columnIndexOfEventLocationGate: Int = getColumnIndex(_stmt,
            "eventLocationGate")
        val _columnIndexOfEventDevice: Int = getColumnIndex(_stmt, "eventDevice")
        val _columnIndexOfEventRouteNumber: Int = getColumnIndex(_stmt, "eventRouteNumber")
        val _columnIndexOfEventRouteVariant: Int = getColumnIndex(_stmt, "eventRouteVariant")
        val _columnIndexOfEventJourneyRun: Int = getColumnIndex(_stmt, "eventJourneyRun")
        val _columnIndexOfEventVehicleId: Int = getColumnIndex(_stmt, "eventVehicleId")
        val _columnIndexOfEventLocationType: Int = getColumnIndex(_stmt, "eventLocationType")
        val _columnIndexOfEventJourneyInterchanges: Int = getColumnIndex(_stmt,
            "eventJourneyInterchanges")
        val _columnIndexOfEventTotalJourneys: Int = getColumnIndex(_stmt,
            "eventTotalJourneys")
        val _columnIndexOfEventInterchangePassengers: Int = getColumnIndex(_stmt,
            "eventInterchangePassengers")
        val _columnIndexOfEventJourneyDistance: Int = getColumnIndex(_stmt,
            "eventJourneyDistance")
        val _columnIndexOfEventPriceAmount: Int = getColumnIndex(_stmt, "eventPriceAmount")
        val _columnIndexOfEventPriceUnit: Int = getColumnIndex(_stmt, "eventPriceUnit")
        val _columnIndexOfEventContractPointer: Int = getColumnIndex(_stmt,
            "eventContractPointer")
        val _columnIndexOfEventAuthenticator: Int = getColumnIndex(_stmt,
            "eventAuthenticator")
        val _columnIndexOfEventDataDateFirstStamp: Int = getColumnIndex(_stmt,
            "eventDataDateFirstStamp")
        val _columnIndexOfEventDataTimeFirstStamp: Int = getColumnIndex(_stmt,
            "eventDataTimeFirstStamp")
        val _columnIndexOfEventDataFirstLocation: Int = getColumnIndex(_stmt,
            "eventDataFirstLocation")
        val _columnIndexOfEventDataSimulation: Int = getColumnIndex(_stmt,
            "eventDataSimulation")
        val _columnIndexOfEventDataRouteDirection: Int = getColumnIndex(_stmt,
            "eventDataRouteDirection")
        val _columnIndexOfLinkedTransportAid: Int = getColumnIndex(_stmt,
            "linkedTransportAid")
        val _columnIndexOfCounterBefore: Int = getColumnIndex(_stmt, "counterBefore")
        val _columnIndexOfCounterAfter: Int = getColumnIndex(_stmt, "counterAfter")
        val _columnIndexOfContractPriceAmount: Int = getColumnIndex(_stmt,
            "contractPriceAmount")
        val _columnIndexOfContractValidityInfoSaleDate: Int = getColumnIndex(_stmt,
            "contractValidityInfoSaleDate")
        val _columnIndexOfApplicationDumpReference: Int = getColumnIndex(_stmt,
            "applicationDumpReference")
        val _columnIndexOfCalypsoNumber: Int = getColumnIndex(_stmt, "calypsoNumber")
        val _columnIndexOfCustomerId: Int = getColumnIndex(_stmt, "customerId")
        val _columnIndexOfDumpDate: Int = getColumnIndex(_stmt, "dumpDate")
        val _columnIndexOfDumpType: Int = getColumnIndex(_stmt, "dumpType")
        // The column is named cardImage while the field is cardImages; the adapter's INSERT uses
        // the same column name, so both sides must change together.
        val _columnIndexOfCardImages: Int = getColumnIndex(_stmt, "cardImage")
        val _columnIndexOfContractList: Int = getColumnIndex(_stmt, "contractList")
        // Rows are appended in query order, so the list keeps the counterCount ordering.
        val _result: MutableList<SyncRecord> = mutableListOf()
        // Each step() that returns true positions on the next row; false ends the loop after the
        // last row, or at once when nothing matched.
        while (_stmt.step()) {
          val _item: SyncRecord
          val _tmpId: Int
          // Integer columns come back as Long and are narrowed with toInt, which keeps only the
          // low 32 bits; for example 4294967297 becomes 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpValidationDate: String
          // Fields read with getText and no isNull check are treated as non-null text; only the
          // fields declared nullable get an isNull guard first.
          _tmpValidationDate = _stmt.getText(_columnIndexOfValidationDate)
          val _tmpValidationType: String
          _tmpValidationType = _stmt.getText(_columnIndexOfValidationType)
          val _tmpQrCodeData: String
          _tmpQrCodeData = _stmt.getText(_columnIndexOfQrCodeData)
          val _tmpCounterCount: Int
          _tmpCounterCount = _stmt.getLong(_columnIndexOfCounterCount).toInt()
          val _tmpContractSerialNumber: String
          _tmpContractSerialNumber = _stmt.getText(_columnIndexOfContractSerialNumber)
          val _tmpContractValidityStartDate: String
          _tmpContractValidityStartDate = _stmt.getText(_columnIndexOfContractValidityStartDate)
          val _tmpContractValidityEndDate: String
          _tmpContractValidityEndDate = _stmt.getText(_columnIndexOfContractValidityEndDate)
          val _tmpTariffId: String
          _tmpTariffId = _stmt.getText(_columnIndexOfTariffId)
          val _tmpContractProvider: String
          _tmpContractProvider = _stmt.getText(_columnIndexOfContractProvider)
          val _tmpEventDateStamp: String
          _tmpEventDateStamp = _stmt.getText(_columnIndexOfEventDateStamp)
          val _tmpEventTimeStamp: String
          _tmpEventTimeStamp = _stmt.getText(_columnIndexOfEventTimeStamp)
          val _tmpEventNetworkId: String
          _tmpEventNetworkId = _stmt.getText(_columnIndexOfEventNetworkId)
          val _tmpEventCode: String
          _tmpEventCode = _stmt.getText(_columnIndexOfEventCode)
          val _tmpEventResult: String
          _tmpEventResult = _stmt.getText(_columnIndexOfEventResult)
          val _tmpEventServiceProvider: String
          _tmpEventServiceProvider = _stmt.getText(_columnIndexOfEventServiceProvider)
          val _tmpEventNotOkCounter: String
          _tmpEventNotOkCounter = _stmt.getText(_columnIndexOfEventNotOkCounter)
          // eventSerialNumber and eventInterchangePassengers are the only event fields that may be
          // NULL, matching the two bindNull branches for event fields in the adapter.
          val _tmpEventSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfEventSerialNumber)) {
            _tmpEventSerialNumber = null
          } else {
            _tmpEventSerialNumber = _stmt.getText(_columnIndexOfEventSerialNumber)
          }
          val _tmpEventDestination: String
          _tmpEventDestination = _stmt.getText(_columnIndexOfEventDestination)
          val _tmpEventLocationId: String
          _tmpEventLocationId = _stmt.getText(_columnIndexOfEventLocationId)
          val _tmpEventLocationGate: String
          _tmpEventLocationGate = _stmt.getText(_columnIndexOfEventLocationGate)
          val _tmpEventDevice: String
          _tmpEventDevice = _stmt.getText(_columnIndexOfEventDevice)
          val _tmpEventRouteNumber: String
          _tmpEventRouteNumber = _stmt.getText(_columnIndexOfEventRouteNumber)
          val _tmpEventRouteVariant: String
          _tmpEventRouteVariant = _stmt.getText(_columnIndexOfEventRouteVariant)
          val _tmpEventJourneyRun: String
          _tmpEventJourneyRun = _stmt.getText(_columnIndexOfEventJourneyRun)
          val _tmpEventVehicleId: String
          _tmpEventVehicleId = _stmt.getText(_columnIndexOfEventVehicleId)
          val _tmpEventLocationType: String
          _tmpEventLocationType = _stmt.getText(_columnIndexOfEventLocationType)
          val _tmpEventJourneyInterchanges: String
          _tmpEventJourneyInterchanges = _stmt.getText(_columnIndexOfEventJourneyInterchanges)
          val _tmpEventTotalJourneys: String
          _tmpEventTotalJourneys = _stmt.getText(_columnIndexOfEventTotalJourneys)
          val _tmpEventInterchangePassengers: String?
          if (_stmt.isNull(_columnIndexOfEventInterchangePassengers)) {
            _tmpEventInterchangePassengers = null
          } else {
            _tmpEventInterchangePassengers = _stmt.getText(_columnIndexOfEventInterchangePassengers)
          }
          val _tmpEventJourneyDistance: String
          _tmpEventJourneyDistance = _stmt.getText(_columnIndexOfEventJourneyDistance)
          val _tmpEventPriceAmount: String
          _tmpEventPriceAmount = _stmt.getText(_columnIndexOfEventPriceAmount)
          val _tmpEventPriceUnit: String
          _tmpEventPriceUnit = _stmt.getText(_columnIndexOfEventPriceUnit)
          val _tmpEventContractPointer: String
          _tmpEventContractPointer = _stmt.getText(_columnIndexOfEventContractPointer)
          val _tmpEventAuthenticator: String
          _tmpEventAuthenticator = _stmt.getText(_columnIndexOfEventAuthenticator)
          val _tmpEventDataDateFirstStamp: String
          _tmpEventDataDateFirstStamp = _stmt.getText(_columnIndexOfEventDataDateFirstStamp)
          val _tmpEventDataTimeFirstStamp: String
          _tmpEventDataTimeFirstStamp = _stmt.getText(_columnIndexOfEventDataTimeFirstStamp)
          val _tmpEventDataFirstLocation: String
          _tmpEventDataFirstLocation = _stmt.getText(_columnIndexOfEventDataFirstLocation)
          val _tmpEventDataSimulation: String
          _tmpEventDataSimulation = _stmt.getText(_columnIndexOfEventDataSimulation)
          val _tmpEventDataRouteDirection: String
          _tmpEventDataRouteDirection = _stmt.getText(_columnIndexOfEventDataRouteDirection)
          // The dump is null only when all seven dump columns are NULL, which is exactly what the
          // adapter writes for a record without a dump. A single non-NULL column, for example
          // customerId alone, is enough to build a dump object.
          val _tmpSdkDump: SdkDump?
          if (_stmt.isNull(_columnIndexOfApplicationDumpReference) &&
              _stmt.isNull(_columnIndexOfCalypsoNumber) &&
              _stmt.isNull(_columnIndexOfCustomerId) && _stmt.isNull(_columnIndexOfDumpDate) &&
              _stmt.isNull(_columnIndexOfDumpType) && _stmt.isNull(_columnIndexOfCardImages) &&
              _stmt.isNull(_columnIndexOfContractList)) {
            _tmpSdkDump = null
          } else {
            val _tmpApplicationDumpReference: String
            // Within a present dump, applicationDumpReference and customerId are read as non-null
            // text, while calypsoNumber, dumpDate and dumpType keep their own NULL checks.
            _tmpApplicationDumpReference = _stmt.getText(_columnIndexOfApplicationDumpReference)
            val _tmpCalypsoNumber: String?
            if (_stmt.isNull(_columnIndexOfCalypsoNumber)) {
              _tmpCalypsoNumber = null
            } else {
              _tmpCalypsoNumber = _stmt.getText(_columnIndexOfCalypsoNumber)
            }
            val _tmpCustomerId: String
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
            val _tmpDumpDate: String?
            if (_stmt.isNull(_columnIndexOfDumpDate)) {
              _tmpDumpDate = null
            } else {
              _tmpDumpDate = _stmt.getText(_columnIndexOfDumpDate)
            }
            val _tmpDumpType: Int?
            if (_stmt.isNull(_columnIndexOfDumpType)) {
              _tmpDumpType = null
            } else {
              // dumpType is narrowed from Long in the same way as the other integer columns.
              _tmpDumpType = _stmt.getLong(_columnIndexOfDumpType).toInt()
            }
            val _tmpCardImages: MutableList<SdkFileData>?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfCardImages)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfCardImages)
            }
            // cardImage holds the JSON array that Gson wrote in the adapter. It is parsed as an
            // array of SdkFileData and copied into a mutable list, so "[]" gives an empty list and
            // SQL NULL gives a null list.
            if (_tmp == null) {
              _tmpCardImages = null
            } else {
              converters.apply {
                _tmpCardImages = Gson().fromJson(_tmp, Array<SdkFileData>::class.java).toMutableList()
              }
            }
            val _tmpContractList: List<ContractElement>?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfContractList)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfContractList)
            }
            if (_tmp_1 == null) {
              _tmpContractList = null
            } else {
              converters.apply {
                // contractList makes the same JSON round trip, parsed as ContractElement and
                // ending in a read-only list.
                _tmpContractList = Gson().fromJson(_tmp_1, Array<ContractElement>::class.java).toList()
              }
            }
            // These arguments are positional and follow SdkDump's constructor order, so reordering
            // its parameters means reordering them here.
            _tmpSdkDump = SdkDump(_tmpApplicationDumpReference,_tmpCalypsoNumber, _tmpCustomerId,
                _tmpDumpDate, _tmpDumpType, _tmpCardImages, _tmpContractList)
          }
          val _tmpLinkedTransportAid: String
          _tmpLinkedTransportAid = _stmt.getText(_columnIndexOfLinkedTransportAid)
          // counterBefore, counterAfter and contractPriceAmount keep SQL NULL as null rather than
          // 0, so an absent value stays distinguishable from zero.
          val _tmpCounterBefore: Int?
          if (_stmt.isNull(_columnIndexOfCounterBefore)) {
            _tmpCounterBefore = null
          } else {
            _tmpCounterBefore = _stmt.getLong(_columnIndexOfCounterBefore).toInt()
          }
          val _tmpCounterAfter: Int?
          if (_stmt.isNull(_columnIndexOfCounterAfter)) {
            _tmpCounterAfter = null
          } else {
            _tmpCounterAfter = _stmt.getLong(_columnIndexOfCounterAfter).toInt()
          }
          val _tmpContractPriceAmount: Int?
          if (_stmt.isNull(_columnIndexOfContractPriceAmount)) {
            _tmpContractPriceAmount = null
          } else {
            _tmpContractPriceAmount = _stmt.getLong(_columnIndexOfContractPriceAmount).toInt()
          }
          val _tmpContractValidityInfoSaleDate: String
          _tmpContractValidityInfoSaleDate = _stmt.getText(_columnIndexOfContractValidityInfoSaleDate)
          // The 46 positional arguments follow SyncRecord's constructor order, with the dump
          // between eventDataRouteDirection and linkedTransportAid. Adding a column needs both a
          // read above and an argument at the matching place here.
          _item = SyncRecord(_tmpId,_tmpValidationDate, _tmpValidationType, _tmpQrCodeData,
              _tmpCounterCount, _tmpContractSerialNumber, _tmpContractValidityStartDate,
              _tmpContractValidityEndDate, _tmpTariffId, _tmpContractProvider, _tmpEventDateStamp,
              _tmpEventTimeStamp, _tmpEventNetworkId, _tmpEventCode, _tmpEventResult,
              _tmpEventServiceProvider, _tmpEventNotOkCounter, _tmpEventSerialNumber,
              _tmpEventDestination, _tmpEventLocationId, _tmpEventLocationGate, _tmpEventDevice,
              _tmpEventRouteNumber, _tmpEventRouteVariant, _tmpEventJourneyRun, _tmpEventVehicleId,
              _tmpEventLocationType, _tmpEventJourneyInterchanges, _tmpEventTotalJourneys,
              _tmpEventInterchangePassengers, _tmpEventJourneyDistance, _tmpEventPriceAmount,
              _tmpEventPriceUnit, _tmpEventContractPointer, _tmpEventAuthenticator,
              _tmpEventDataDateFirstStamp, _tmpEventDataTimeFirstStamp, _tmpEventDataFirstLocation,
              _tmpEventDataSimulation, _tmpEventDataRouteDirection, _tmpSdkDump,
              _tmpLinkedTransportAid,_tmpCounterBefore, _tmpCounterAfter,
              _tmpContractPriceAmount, _tmpContractValidityInfoSaleDate)
          _result.add(_item)
        }
        // An empty result gives an empty array, never null.
        _result.toTypedArray()
      } finally {
        // Closing in finally releases the statement even when a getter or the Gson parsing throws
        // partway through a row.
        _stmt.close()
      }
    })
  }

  /**
   * Returns the number of rows in SDKValidation without loading them.
   */
  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM SDKValidation"
    return performBlocking(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, so the else branch only covers a statement that produces
        // none.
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
    })
  }

  /**
   * Removes every row linked to the given aid inside a write transaction. A value that matches
   * nothing leaves the table unchanged and raises no error.
   */
  public override fun deleteByLinkedTransportAid(linkedTransportAid: String): Unit =
      performBlocking(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM SDKValidation WHERE linkedTransportAid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, linkedTransportAid)
      // A single step runs the DELETE to completion; it produces no rows, and the number deleted
      // is not returned.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Deletes all rows in one statement inside a write transaction; the file keeps its size until
   * clearAll runs VACUUM.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM SDKValidation"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * VACUUM rebuilds the whole database file, not only SDKValidation, reclaiming pages left free by
   * earlier deletes such as deleteAll.
   */
  public override fun clearAll(): Unit = performBlocking(__db, false, false, { _connection ->
    val _sql: String = "VACUUM"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public companion object
}
