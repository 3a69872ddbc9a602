/*
 * Binds a Contract2 to the 28 placeholders of an insert-or-replace on the Contract table, used by
 * ContractDaoImpl.insert inside a write transaction. Placeholders are 1-based and follow the
 * column list in createQuery, so the order in bind must match that list exactly; nothing checks
 * the pairing at run time.
 */
package eu.zensarel.ticketingandroidlibrary.contract2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.contract.Contract2

internal class ContractInsertionAdapter() : EntityInsertAdapter<Contract2>() {
  /**
   * OR REPLACE removes any row that clashes on a unique or primary key before inserting, so
   * inserting a contract whose key already exists replaces that row instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Contract` (`articleId`,`contractId`,`cont_counterId`,`contractSerialNumber`,`contractPriority`,`contractVersionNumber`,`cont_serviceId`,`contractValidityStartDate`,`contractValidityEndDate`,`contractTariffId`,`contractTariffIsMultiOperator`,`contractTariffCounterType`,`contractTariffProvider`,`contractVehicleClassAllowed`,`contractSaleSamId`,`contractSaleSamCount`,`contractJourneyInterchanges`,`contractStatus`,`contractValidityInfoRestrictTime`,`contractValidityInfoRestrictCode`,`contractValidityInfoSaleDate`,`contractValidityInfoDurationType`,`contractValidityInfoDurationValue`,`contractValidityInfoPeriodJourneysType`,`contractValidityInfoPeriodJourneysValue`,`contractPriceAmount`,`contractPassengersMax`,`contractLinkedTransportAid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Contract2) {
    statement.bindLong(1, entity.articleId.toLong())
    statement.bindLong(2, entity.contractId.toLong())
    // The counterId property goes to the cont_counterId column, and serviceId at placeholder 7
    // goes to cont_serviceId.
    statement.bindLong(3, entity.counterId.toLong())
    statement.bindText(4, entity.contractSerialNumber)
    statement.bindLong(5, entity.contractPriority.toLong())
    statement.bindLong(6, entity.contractVersionNumber.toLong())
    statement.bindLong(7, entity.serviceId.toLong())
    statement.bindText(8, entity.contractValidityStartDate)
    statement.bindText(9, entity.contractValidityEndDate)
    statement.bindText(10, entity.contractTariffId)
    // SQLite has no boolean type, so the flag is stored as 1 or 0; getContracts reads any non-zero
    // value back as true.
    val _tmp: Int = if (entity.contractTariffIsMultiOperator) 1 else 0
    statement.bindLong(11, _tmp.toLong())
    statement.bindLong(12, entity.contractTariffCounterType.toLong())
    statement.bindLong(13, entity.contractTariffProvider.toLong())
    statement.bindText(14, entity.contractVehicleClassAllowed)
    statement.bindText(15, entity.contractSaleSamId)
    statement.bindText(16, entity.contractSaleSamCount)
    statement.bindLong(17, entity.contractJourneyInterchanges.toLong())
    statement.bindLong(18, entity.contractStatus.toLong())
    // Of all the properties bound here, only the two restriction values are checked for null and
    // written as SQL NULL; every other property is bound directly.
    if (entity.contractValidityInfoRestrictTime == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, entity.contractValidityInfoRestrictTime!!)
    }
    if (entity.contractValidityInfoRestrictCode == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, entity.contractValidityInfoRestrictCode!!)
    }
    statement.bindText(21, entity.contractValidityInfoSaleDate)
    statement.bindLong(22, entity.contractValidityInfoDurationType.toLong())
    statement.bindLong(23, entity.contractValidityInfoDurationValue.toLong())
    statement.bindLong(24, entity.contractValidityInfoPeriodJourneysType.toLong())
    statement.bindLong(25, entity.contractValidityInfoPeriodJourneysValue.toLong())
    statement.bindLong(26, entity.contractPriceAmount.toLong())
    statement.bindLong(27, entity.contractPassengersMax.toLong())
    statement.bindText(28, entity.contractLinkedTransportAid)
  }
}
