/*
 * Overwrites every column of the Contract row whose contractId equals the entity's, for
 * ContractDaoImpl.update. bind fills placeholders 1 to 28 in the SET order, the same order
 * ContractInsertionAdapter uses, and placeholder 29 with the key for the WHERE clause. When no row
 * has that contractId, the statement changes nothing and reports zero rows.
 */
package eu.zensarel.ticketingandroidlibrary.contract2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.contract.Contract2

internal class ContractUpdateAdapter() : EntityDeleteOrUpdateAdapter<Contract2>() {
  /**
   * OR ABORT stops this one statement and reverts its changes if a constraint fails, such as a
   * unique or NOT NULL column, and the error comes out of the update call as an exception.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `Contract` SET `articleId` = ?,`contractId` = ?,`cont_counterId` = ?,`contractSerialNumber` = ?,`contractPriority` = ?,`contractVersionNumber` = ?,`cont_serviceId` = ?,`contractValidityStartDate` = ?,`contractValidityEndDate` = ?,`contractTariffId` = ?,`contractTariffIsMultiOperator` = ?,`contractTariffCounterType` = ?,`contractTariffProvider` = ?,`contractVehicleClassAllowed` = ?,`contractSaleSamId` = ?,`contractSaleSamCount` = ?,`contractJourneyInterchanges` = ?,`contractStatus` = ?,`contractValidityInfoRestrictTime` = ?,`contractValidityInfoRestrictCode` = ?,`contractValidityInfoSaleDate` = ?,`contractValidityInfoDurationType` = ?,`contractValidityInfoDurationValue` = ?,`contractValidityInfoPeriodJourneysType` = ?,`contractValidityInfoPeriodJourneysValue` = ?,`contractPriceAmount` = ?,`contractPassengersMax` = ?,`contractLinkedTransportAid` = ? WHERE `contractId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Contract2) {
    statement.bindLong(1, entity.articleId.toLong())
    statement.bindLong(2, entity.contractId.toLong())
    statement.bindLong(3, entity.counterId.toLong())
    statement.bindText(4, entity.contractSerialNumber)
    statement.bindLong(5, entity.contractPriority.toLong())
    statement.bindLong(6, entity.contractVersionNumber.toLong())
    statement.bindLong(7, entity.serviceId.toLong())
    statement.bindText(8, entity.contractValidityStartDate)
    statement.bindText(9, entity.contractValidityEndDate)
    statement.bindText(10, entity.contractTariffId)
    // The boolean becomes 1 or 0, matching how the insert stores it and how getContracts reads it
    // back.
    val _tmp: Int = if (entity.contractTariffIsMultiOperator) 1 else 0
    statement.bindLong(11, _tmp.toLong())
    statement.bindLong(12, entity.contractTariffCounterType.toLong())
    statement.bindLong(13, entity.contractTariffProvider.toLong())
    statement.bindText(14, entity.contractVehicleClassAllowed)
    statement.bindText(15, entity.contractSaleSamId)
    statement.bindText(16, entity.contractSaleSamCount)
    statement.bindLong(17, entity.contractJourneyInterchanges.toLong())
    statement.bindLong(18, entity.contractStatus.toLong())
    // The two restriction columns are the only ones bound as NULL when absent, so an update can
    // clear a value that was set before.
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
    // The key is bound a second time after the SET values; placeholder 2 writes the same
    // contractId, so the row keeps its key.
    statement.bindLong(29, entity.contractId.toLong())
  }
}
