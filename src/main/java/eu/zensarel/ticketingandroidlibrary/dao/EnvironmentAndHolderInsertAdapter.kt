/*
 * Supplies the SQL and the parameter binding that Room's EntityInsertAdapter uses to write one
 * EnvironmentAndHolder as a table row. The DAO calls insert with a connection, and the base class
 * prepares the text from createQuery, calls bind with the entity and executes the statement.
 * Parameter positions 1 to 14 follow the column list in the query, so adding or reordering a
 * column means changing both together.
 */
package eu.zensarel.ticketingandroidlibrary.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder
import eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities.HolderProfile

@Suppress("NAME_SHADOWING", "USELESS_CAST", "UNNECESSARY_SAFE_CALL")
internal class EnvironmentAndHolderInsertAdapter(
    private val `dao`: EnvironmentAndHolderDaoImpl
) : EntityInsertAdapter<EnvironmentAndHolder>() {
  /**
   * With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
   * constraint deletes the old row and is stored in its place, instead of making the insert fail.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `EnvironmentAndHolder` (`envAndHolderLinkedTransportAid`,`serviceId`,`envId`,`envApplicationVersionNumber`,`envNetworkId`,`envApplicationIssuerId`,`envApplicationValidityEndDate`,`holderBirthDate`,`holderIdNumber`,`holderInfosGender`,`holderInfosLanguage`,`holderZipCode`,`holderInfosCompany`,`holderProfileList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
      // Gson writes the profile array as one JSON text value, which the DAO's read paths parse
      // back with Gson into an Array<HolderProfile>.
      val _tmp: String = Gson().toJson(it)
      statement.bindText(14, _tmp)
    }
  }
}
