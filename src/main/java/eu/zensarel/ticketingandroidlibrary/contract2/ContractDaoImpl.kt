/*
 * Reads and writes Contract2 rows in the Contract table of a RoomDatabase. Inserts and updates
 * hand the entity to ContractInsertionAdapter or ContractUpdateAdapter, which own the SQL and
 * parameter order, and run them through performBlocking as blocking write transactions.
 * getContracts instead prepares its own SELECT in a read-only block, resolves each column's
 * position by name once, then steps through the rows building one Contract2 per row. The two
 * adapters and the read path all depend on the same Contract column names, so a renamed column has
 * to change in each of them.
 */
package eu.zensarel.ticketingandroidlibrary.contract2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow

/**
 * Keeps the database passed in and creates one adapter of each kind up front, so every call reuses
 * the same two adapters.
 */
internal class ContractDaoImpl(
  __db: RoomDatabase,
) : ContractsDataBaseDao {
  /**
   * Database that every query and write in this class runs against.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfContract2: EntityInsertAdapter<Contract2>

  private val __updateAdapterOfContract2: EntityDeleteOrUpdateAdapter<Contract2>

  init {
    this.__db = __db
    this.__insertAdapterOfContract2 = ContractInsertionAdapter()
    this.__updateAdapterOfContract2 = ContractUpdateAdapter()
  }

  /**
   * The flags mean not read-only and inside a transaction, so the insert either commits fully or
   * not at all; the call blocks the calling thread until it finishes.
   */
  public override fun insert(contract: Contract2) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfContract2.insert(_connection, contract)
    }
  }

  /**
   * handle runs the UPDATE keyed by contractId and returns the count of changed rows, which this
   * method drops; a contract with no matching row leaves the table as it was and raises nothing.
   */
  public override fun update(contract: Contract2) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfContract2.handle(_connection, contract)
    }
  }

  /**
   * Returns all rows of Contract in whatever order SQLite yields them, since the query has no
   * ORDER BY; an empty table gives an empty list. The read-only flag with no transaction lets this
   * run as a plain read.
   */
  public override fun getContracts(): List<Contract2> {
    val _sql: String = "SELECT * FROM `Contract`"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name before stepping, so the mapping depends on names
        // rather than on the table's column order; getColumnIndex gives -1 for a name the result
        // lacks. Two properties use prefixed names: counterId reads cont_counterId and serviceId
        // reads cont_serviceId.
        val _columnIndexOfArticleId: Int = getColumnIndex(_stmt, "articleId")
        val _columnIndexOfContractId: Int = getColumnIndex(_stmt, "contractId")
        val _columnIndexOfCounterId: Int = getColumnIndex(_stmt, "cont_counterId")
        val _columnIndexOfContractSerialNumber: Int = getColumnIndex(_stmt,
            "contractSerialNumber")
        val _columnIndexOfContractPriority: Int = getColumnIndex(_stmt,
            "contractPriority")
        val _columnIndexOfContractVersionNumber: Int = getColumnIndex(_stmt,
            "contractVersionNumber")
        val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "cont_serviceId")
        val _columnIndexOfContractValidityStartDate: Int = getColumnIndex(_stmt,
            "contractValidityStartDate")
        val _columnIndexOfContractValidityEndDate: Int = getColumnIndex(_stmt,
            "contractValidityEndDate")
        val _columnIndexOfContractTariffId: Int = getColumnIndex(_stmt,
            "contractTariffId")
        val _columnIndexOfContractTariffIsMultiOperator: Int = getColumnIndex(_stmt,
            "contractTariffIsMultiOperator")
        val _columnIndexOfContractTariffCounterType: Int = getColumnIndex(_stmt,
            "contractTariffCounterType")
        val _columnIndexOfContractTariffProvider: Int = getColumnIndex(_stmt,
            "contractTariffProvider")
        val _columnIndexOfContractVehicleClassAllowed: Int = getColumnIndex(_stmt,
            "contractVehicleClassAllowed")
        val _columnIndexOfContractSaleSamId: Int = getColumnIndex(_stmt,
            "contractSaleSamId")
        val _columnIndexOfContractSaleSamCount: Int = getColumnIndex(_stmt,
            "contractSaleSamCount")
        val _columnIndexOfContractJourneyInterchanges: Int = getColumnIndex(_stmt,
            "contractJourneyInterchanges")
        val _columnIndexOfContractStatus: Int = getColumnIndex(_stmt, "contractStatus")
        val _columnIndexOfContractValidityInfoRestrictTime: Int = getColumnIndex(_stmt,
            "contractValidityInfoRestrictTime")
        val _columnIndexOfContractValidityInfoRestrictCode: Int = getColumnIndex(_stmt,
            "contractValidityInfoRestrictCode")
        val _columnIndexOfContractValidityInfoSaleDate: Int = getColumnIndex(_stmt,
            "contractValidityInfoSaleDate")
        val _columnIndexOfContractValidityInfoDurationType: Int = getColumnIndex(_stmt,
            "contractValidityInfoDurationType")
        val _columnIndexOfContractValidityInfoDurationValue: Int = getColumnIndex(_stmt,
            "contractValidityInfoDurationValue")
        val _columnIndexOfContractValidityInfoPeriodJourneysType: Int =
            getColumnIndex(_stmt, "contractValidityInfoPeriodJourneysType")
        val _columnIndexOfContractValidityInfoPeriodJourneysValue: Int =
            getColumnIndex(_stmt, "contractValidityInfoPeriodJourneysValue")
        val _columnIndexOfContractPriceAmount: Int = getColumnIndex(_stmt,
            "contractPriceAmount")
        val _columnIndexOfContractPassengersMax: Int = getColumnIndex(_stmt,
            "contractPassengersMax")
        val _columnIndexOfContractLinkedTransportAid: Int = getColumnIndex(_stmt,
            "contractLinkedTransportAid")
        val _result: MutableList<Contract2> = mutableListOf()
        // step moves to the next row on each call and returns false once the rows run out, so the
        // loop body runs once per stored contract.
        while (_stmt.step()) {
          val _item: Contract2
          val _tmpArticleId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits: a stored 4294967297 would come back as 1.
          _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId).toInt()
          val _tmpContractId: Int
          _tmpContractId = _stmt.getLong(_columnIndexOfContractId).toInt()
          val _tmpCounterId: Int
          _tmpCounterId = _stmt.getLong(_columnIndexOfCounterId).toInt()
          val _tmpContractSerialNumber: String
          _tmpContractSerialNumber = _stmt.getText(_columnIndexOfContractSerialNumber)
          val _tmpContractPriority: Int
          _tmpContractPriority = _stmt.getLong(_columnIndexOfContractPriority).toInt()
          val _tmpContractVersionNumber: Int
          _tmpContractVersionNumber = _stmt.getLong(_columnIndexOfContractVersionNumber).toInt()
          val _tmpServiceId: Int
          _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
          val _tmpContractValidityStartDate: String
          _tmpContractValidityStartDate = _stmt.getText(_columnIndexOfContractValidityStartDate)
          val _tmpContractValidityEndDate: String
          _tmpContractValidityEndDate = _stmt.getText(_columnIndexOfContractValidityEndDate)
          val _tmpContractTariffId: String
          _tmpContractTariffId = _stmt.getText(_columnIndexOfContractTariffId)
          val _tmpContractTariffIsMultiOperator: Boolean
          val _tmp: Int
          // Booleans are stored as integers and any non-zero value reads as true, so 1 and also 2
          // give true and only 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfContractTariffIsMultiOperator).toInt()
          _tmpContractTariffIsMultiOperator = _tmp != 0
          val _tmpContractTariffCounterType: Int
          _tmpContractTariffCounterType = _stmt.getLong(_columnIndexOfContractTariffCounterType).toInt()
          val _tmpContractTariffProvider: Int
          _tmpContractTariffProvider = _stmt.getLong(_columnIndexOfContractTariffProvider).toInt()
          val _tmpContractVehicleClassAllowed: String
          _tmpContractVehicleClassAllowed = _stmt.getText(_columnIndexOfContractVehicleClassAllowed)
          val _tmpContractSaleSamId: String
          _tmpContractSaleSamId = _stmt.getText(_columnIndexOfContractSaleSamId)
          val _tmpContractSaleSamCount: String
          _tmpContractSaleSamCount = _stmt.getText(_columnIndexOfContractSaleSamCount)
          val _tmpContractJourneyInterchanges: Int
          _tmpContractJourneyInterchanges =
              _stmt.getLong(_columnIndexOfContractJourneyInterchanges).toInt()
          val _tmpContractStatus: Int
          _tmpContractStatus = _stmt.getLong(_columnIndexOfContractStatus).toInt()
          // The two restriction columns are the only ones read into nullable values, so each is
          // tested with isNull first and a SQL NULL becomes null.
          val _tmpContractValidityInfoRestrictTime: String?
          if (_stmt.isNull(_columnIndexOfContractValidityInfoRestrictTime)) {
            _tmpContractValidityInfoRestrictTime = null
          } else {
            _tmpContractValidityInfoRestrictTime =
                _stmt.getText(_columnIndexOfContractValidityInfoRestrictTime)
          }
          val _tmpContractValidityInfoRestrictCode: String?
          if (_stmt.isNull(_columnIndexOfContractValidityInfoRestrictCode)) {
            _tmpContractValidityInfoRestrictCode = null
          } else {
            _tmpContractValidityInfoRestrictCode =
                _stmt.getText(_columnIndexOfContractValidityInfoRestrictCode)
          }
          val _tmpContractValidityInfoSaleDate: String
          _tmpContractValidityInfoSaleDate = _stmt.getText(_columnIndexOfContractValidityInfoSaleDate)
          val _tmpContractValidityInfoDurationType: Int
          _tmpContractValidityInfoDurationType =
              _stmt.getLong(_columnIndexOfContractValidityInfoDurationType).toInt()
          val _tmpContractValidityInfoDurationValue: Int
          _tmpContractValidityInfoDurationValue =
              _stmt.getLong(_columnIndexOfContractValidityInfoDurationValue).toInt()
          val _tmpContractValidityInfoPeriodJourneysType: Int
          _tmpContractValidityInfoPeriodJourneysType =
              _stmt.getLong(_columnIndexOfContractValidityInfoPeriodJourneysType).toInt()
          val _tmpContractValidityInfoPeriodJourneysValue: Int
          _tmpContractValidityInfoPeriodJourneysValue =
              _stmt.getLong(_columnIndexOfContractValidityInfoPeriodJourneysValue).toInt()
          val _tmpContractPriceAmount: Int
          _tmpContractPriceAmount = _stmt.getLong(_columnIndexOfContractPriceAmount).toInt()
          val _tmpContractPassengersMax: Int
          _tmpContractPassengersMax = _stmt.getLong(_columnIndexOfContractPassengersMax).toInt()
          val _tmpContractLinkedTransportAid: String
          _tmpContractLinkedTransportAid = _stmt.getText(_columnIndexOfContractLinkedTransportAid)
          // Values are passed by position in the order of the Contract2 constructor's parameters,
          // so reordering that constructor without changing this call would put values in the
          // wrong fields, silently where the types match.
          _item = Contract2(_tmpArticleId,_tmpContractId,_tmpCounterId,_tmpContractSerialNumber,_tmpContractPriority,_tmpContractVersionNumber,_tmpServiceId,_tmpContractValidityStartDate,_tmpContractValidityEndDate,_tmpContractTariffId,_tmpContractTariffIsMultiOperator,_tmpContractTariffCounterType,_tmpContractTariffProvider,_tmpContractVehicleClassAllowed,_tmpContractSaleSamId,_tmpContractSaleSamCount,_tmpContractJourneyInterchanges,_tmpContractStatus,_tmpContractValidityInfoRestrictTime,_tmpContractValidityInfoRestrictCode,_tmpContractValidityInfoSaleDate,_tmpContractValidityInfoDurationType,_tmpContractValidityInfoDurationValue,_tmpContractValidityInfoPeriodJourneysType,_tmpContractValidityInfoPeriodJourneysValue,_tmpContractPriceAmount,_tmpContractPassengersMax,_tmpContractLinkedTransportAid)
          _result.add(_item)
        }
        // This return leaves only the performBlocking block, handing the list out as that block's
        // result.
        return@performBlocking _result
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public companion object
}
