/*
 * Turns one SyncRecord into the parameters of an INSERT OR REPLACE on SDKValidation. Room's
 * EntityInsertAdapter takes the SQL from createQuery and calls bind for each entity before running
 * the statement. The numbered slots in bind must therefore match the column list in createQuery
 * one to one. Nullable fields become SQL NULL, and the optional dump fills the last seven columns,
 * with its two lists stored as Gson JSON text that ValidationDaoImpl parses back on read.
 */
package eu.zensarel.ticketingandroidlibrary.database2

import androidx.room.EntityInsertAdapter
import com.google.gson.Gson
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.model4.ContractElement
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump
import eu.zensarel.ticketingandroidlibrary.validation3.SdkFileData
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord

class ValidationInsertionAdapter(private val __dao: ValidationDaoImpl) : EntityInsertAdapter<SyncRecord>() {
  /**
   * nullif(?, 0) stores an id of 0 as NULL, which SQLite replaces with a new rowid when id is an
   * integer primary key. OR REPLACE deletes a conflicting row before inserting, so inserting id 7
   * twice leaves one row holding the second record.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SDKValidation` (`id`,`validationDate`,`validationType`,`qrCodeData`,`counterCount`,`contractSerialNumber`,`contractValidityStartDate`,`contractValidityEndDate`,`tariffId`,`contractProvider`,`eventDateStamp`,`eventTimeStamp`,`eventNetworkId`,`eventCode`,`eventResult`,`eventServiceProvider`,`eventNotOkCounter`,`eventSerialNumber`,`eventDestination`,`eventLocationId`,`eventLocationGate`,`eventDevice`,`eventRouteNumber`,`eventRouteVariant`,`eventJourneyRun`,`eventVehicleId`,`eventLocationType`,`eventJourneyInterchanges`,`eventTotalJourneys`,`eventInterchangePassengers`,`eventJourneyDistance`,`eventPriceAmount`,`eventPriceUnit`,`eventContractPointer`,`eventAuthenticator`,`eventDataDateFirstStamp`,`eventDataTimeFirstStamp`,`eventDataFirstLocation`,`eventDataSimulation`,`eventDataRouteDirection`,`linkedTransportAid`,`counterBefore`,`counterAfter`,`contractPriceAmount`,`contractValidityInfoSaleDate`,`applicationDumpReference`,`calypsoNumber`,`customerId`,`dumpDate`,`dumpType`,`cardImage`,`contractList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Slot numbers are 1-based and follow the column order in createQuery: 1 is id, 41 is
   * linkedTransportAid, and 46 to 52 are the dump. Moving a column in the SQL without renumbering
   * here would write values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: SyncRecord) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.validationDate)
    statement.bindText(3, entity.validationType)
    statement.bindText(4, entity.qrCodeData)
    statement.bindLong(5, entity.counterCount.toLong())
    statement.bindText(6, entity.contractSerialNumber)
    statement.bindText(7, entity.contractValidityStartDate)
    statement.bindText(8, entity.contractValidityEndDate)
    statement.bindText(9, entity.tariffId)
    statement.bindText(10, entity.contractProvider)
    statement.bindText(11, entity.eventDateStamp)
    statement.bindText(12, entity.eventTimeStamp)
    statement.bindText(13, entity.eventNetworkId)
    statement.bindText(14, entity.eventCode)
    statement.bindText(15, entity.eventResult)
    statement.bindText(16, entity.eventServiceProvider)
    statement.bindText(17, entity.eventNotOkCounter)
    // A nullable field is copied to a local so the null check and the bind use the same value;
    // NULL is written, so the reader's isNull check returns null.
    val _tmpEventSerialNumber: String? = entity.eventSerialNumber
    if (_tmpEventSerialNumber == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpEventSerialNumber)
    }
    statement.bindText(19, entity.eventDestination)
    statement.bindText(20, entity.eventLocationId)
    statement.bindText(21, entity.eventLocationGate)
    statement.bindText(22, entity.eventDevice)
    statement.bindText(23, entity.eventRouteNumber)
    statement.bindText(24, entity.eventRouteVariant)
    statement.bindText(25, entity.eventJourneyRun)
    statement.bindText(26, entity.eventVehicleId)
    statement.bindText(27, entity.eventLocationType)
    statement.bindText(28, entity.eventJourneyInterchanges)
    statement.bindText(29, entity.eventTotalJourneys)
    val _tmpEventInterchangePassengers: String? = entity.eventInterchangePassengers
    if (_tmpEventInterchangePassengers == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpEventInterchangePassengers)
    }
    statement.bindText(31, entity.eventJourneyDistance)
    statement.bindText(32, entity.eventPriceAmount)
    statement.bindText(33, entity.eventPriceUnit)
    statement.bindText(34, entity.eventContractPointer)
    statement.bindText(35, entity.eventAuthenticator)
    statement.bindText(36, entity.eventDataDateFirstStamp)
    statement.bindText(37, entity.eventDataTimeFirstStamp)
    statement.bindText(38, entity.eventDataFirstLocation)
    statement.bindText(39, entity.eventDataSimulation)
    statement.bindText(40, entity.eventDataRouteDirection)
    statement.bindText(41, entity.linkedTransportAid)
    // Nullable integers are written as NULL rather than 0, so the reader can tell an absent
    // counter from a zero one.
    val _tmpCounterBefore: Int? = entity.counterBefore
    if (_tmpCounterBefore == null) {
      statement.bindNull(42)
    } else {
      statement.bindLong(42, _tmpCounterBefore.toLong())
    }
    val _tmpCounterAfter: Int? = entity.counterAfter
    if (_tmpCounterAfter == null) {
      statement.bindNull(43)
    } else {
      statement.bindLong(43, _tmpCounterAfter.toLong())
    }
    val _tmpContractPriceAmount: Int? = entity.contractPriceAmount
    if (_tmpContractPriceAmount == null) {
      statement.bindNull(44)
    } else {
      statement.bindLong(44, _tmpContractPriceAmount.toLong())
    }
    statement.bindText(45, entity.contractValidityInfoSaleDate)
    // A null dump binds all seven dump columns to NULL, the exact pattern that ValidationDaoImpl
    // reads back as no dump.
    val _tmpSdkDump: SdkDump? = entity.sdkDump
    if (_tmpSdkDump != null) {
      statement.bindText(46, _tmpSdkDump.applicationDumpReference)
      val _tmpCalypsoNumber: String? = _tmpSdkDump.calypsoNumber
      if (_tmpCalypsoNumber == null) {
        statement.bindNull(47)
      } else {
        statement.bindText(47, _tmpCalypsoNumber)
      }
      statement.bindText(48, _tmpSdkDump.customerId)
      val _tmpDumpDate: String? = _tmpSdkDump.dumpDate
      if (_tmpDumpDate == null) {
        statement.bindNull(49)
      } else {
        statement.bindText(49, _tmpDumpDate)
      }
      val _tmpDumpType: Int? = _tmpSdkDump.dumpType
      if (_tmpDumpType == null) {
        statement.bindNull(50)
      } else {
        statement.bindLong(50, _tmpDumpType.toLong())
      }
      val _tmpCardImage: List<SdkFileData>? = _tmpSdkDump.cardImages
      // Gson writes the list as a JSON array, for example two SdkFileData objects become text of
      // the form [{...},{...}], which the DAO parses back with the same element type.
      val _tmp: String = Gson().toJson(_tmpCardImage)
      statement.bindText(51, _tmp)
      val _tmpContractList: List<ContractElement>? = _tmpSdkDump.contractList
      val _tmp_1: String = Gson().toJson(_tmpContractList)
      statement.bindText(52, _tmp_1)
    } else {
      statement.bindNull(46)
      statement.bindNull(47)
      statement.bindNull(48)
      statement.bindNull(49)
      statement.bindNull(50)
      statement.bindNull(51)
      statement.bindNull(52)
    }
  }
}
