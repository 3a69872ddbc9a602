/*
 * Provides the UPDATE statement and its bindings that Room's EntityDeleteOrUpdateAdapter runs when
 * the DAO updates an EnvironmentAndHolder. The base class prepares the text from createQuery,
 * calls bind for the entity, executes it and returns the changed row count, which the DAO ignores.
 * Positions 1 to 14 set every column in the same order as the insert adapter, and position 15
 * fills the WHERE clause.
 */
package eu.zensarel.ticketingandroidlibrary.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder
import eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities.HolderProfile

@Suppress("NAME_SHADOWING", "USELESS_CAST", "UNNECESSARY_SAFE_CALL")
internal class EnvironmentAndHolderUpdateAdapter(
    private val `dao`: EnvironmentAndHolderDaoImpl
) : EntityDeleteOrUpdateAdapter<EnvironmentAndHolder>() {
  /**
   * With OR ABORT, a constraint violation fails the statement, undoes its changes and throws to
   * the caller. Rows are matched by envId, so every row whose envId equals the entity's has all
   * its columns, the aid included, overwritten.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `EnvironmentAndHolder` SET `envAndHolderLinkedTransportAid` = ?,`serviceId` = ?,`envId` = ?,`envApplicationVersionNumber` = ?,`envNetworkId` = ?,`envApplicationIssuerId` = ?,`envApplicationValidityEndDate` = ?,`holderBirthDate` = ?,`holderIdNumber` = ?,`holderInfosGender` = ?,`holderInfosLanguage` = ?,`holderZipCode` = ?,`holderInfosCompany` = ?,`holderProfileList` = ? WHERE `envId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: EnvironmentAndHolder) {
    statement.bindText(1, entity.envAndHolderLinkedTransportAid)
    statement.bindLong(2, entity.serviceId.toLong())
    statement.bindLong(3, entity.envId.toLong())
    // Nullable fields bind SQL NULL explicitly, because bindLong and bindText need a non-null
    // value.
    val _tmpEnvApplicationVersionNumber: Int? = entity.envApplicationVersionNumber
    if (_tmpEnvApplicationVersionNumber == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpEnvApplicationVersionNumber.toLong())
    }
    val _tmpEnvNetworkId: String? = entity.envNetworkId
    if (_tmpEnvNetworkId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpEnvNetworkId)
    }
    val _tmpEnvApplicationIssuerId: Int? = entity.envApplicationIssuerId
    if (_tmpEnvApplicationIssuerId == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpEnvApplicationIssuerId.toLong())
    }
    val _tmpEnvApplicationValidityEndDate: String? = entity.envApplicationValidityEndDate
    if (_tmpEnvApplicationValidityEndDate == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpEnvApplicationValidityEndDate)
    }
    val _tmpHolderBirthDate: String? = entity.holderBirthDate
    if (_tmpHolderBirthDate == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpHolderBirthDate)
    }
    val _tmpHolderIdNumber: String? = entity.holderIdNumber
    if (_tmpHolderIdNumber == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpHolderIdNumber)
    }
    statement.bindText(10, entity.holderInfosGender)
    statement.bindText(11, entity.holderInfosLanguage)
    val _tmpHolderZipCode: String? = entity.holderZipCode
    if (_tmpHolderZipCode == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHolderZipCode)
    }
    statement.bindLong(13, entity.holderInfosCompany.toLong())
    // The profile list is stored as a JSON array
    val _tmpHolderProfileList: Array<HolderProfile>? = entity.holderProfileList
    _tmpHolderProfileList.let {
      // The JSON text has the same shape the insert adapter writes, so both the insert and update
      // paths store rows the DAO queries can parse.
      val _tmp: String = Gson().toJson(it)
      statement.bindText(14, _tmp)
    }
    // envId is bound a second time for the WHERE clause. Position 3 writes the same value, so
    // matched rows keep their envId.
    statement.bindLong(15, entity.envId.toLong())
  }
}
