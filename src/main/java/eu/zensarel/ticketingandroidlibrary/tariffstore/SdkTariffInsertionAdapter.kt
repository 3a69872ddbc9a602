/*
 * Binds an SdkTariff to a Room insert statement for the SDKTariff table. Room gets the SQL from
 * createQuery and calls bind once for each entity. bind fills the 24 placeholders in the column
 * order of the SQL: nullable fields become SQL NULL, booleans become 1 or 0, numbers are bound as
 * longs, and the article and validation-mode collections are stored as Gson JSON text.
 */
package eu.zensarel.ticketingandroidlibrary.tariffstore

import androidx.room.EntityInsertAdapter

import com.google.gson.Gson

import androidx.sqlite.SQLiteStatement

import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff

public class SdkTariffInsertionAdapter(
  database: RoomTariffDao,
) : EntityInsertAdapter<SdkTariff>() {
  public val __converters_this: RoomTariffDao = database

  /**
   * With OR REPLACE, a uniqueness conflict makes SQLite delete the conflicting row and insert this
   * one instead of failing; the column order here fixes the indexes used in bind.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SDKTariff` (`name`,`tariffPaperId`,`tariffId`,`tariffIdIsMultiOperator`,`tariffDescription`,`alert`,`duration`,`displayPriority`,`available`,`rebuildable`,`certificate`,`type`,`typeLabel`,`authorizedLines`,`forbiddenLines`,`connectionDuration`,`travelDuration`,`usageDuration`,`articles`,`multiTraveler`,`contractTariffProvider`,`authorizedZones`,`forbiddenZones`,`validationModes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, `value`: SdkTariff) {
    statement.bindText(1, `value`.name)
    // Each nullable field follows this pattern: NULL when absent, otherwise the value; for
    // example, a null tariffPaperId leaves column 2 NULL.
    if (`value`.tariffPaperId == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, `value`.tariffPaperId!!.toLong())
    }
    statement.bindText(3, `value`.tariffId)
    // SQLite has no boolean type, so a true flag is stored as 1 and a false flag as 0.
    val _tmp: Int = if (`value`.tariffIdIsMultiOperator) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    if (`value`.tariffDescription == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, `value`.tariffDescription!!)
    }
    if (`value`.alert == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, `value`.alert!!)
    }
    statement.bindLong(7, `value`.duration.toLong())
    if (`value`.displayPriority == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, `value`.displayPriority!!.toLong())
    }
    val _tmp_1: Int = if (`value`.available) 1 else 0
    statement.bindLong(9, _tmp_1.toLong())
    val _tmp_2: Int = if (`value`.rebuildable) 1 else 0
    statement.bindLong(10, _tmp_2.toLong())
    val _tmp_3: Int = if (`value`.certificate) 1 else 0
    statement.bindLong(11, _tmp_3.toLong())
    statement.bindLong(12, `value`.type.toLong())
    if (`value`.typeLabel == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, `value`.typeLabel!!)
    }
    if (`value`.authorizedLines == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, `value`.authorizedLines!!)
    }
    if (`value`.forbiddenLines == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, `value`.forbiddenLines!!)
    }
    statement.bindLong(16, `value`.connectionDuration.toLong())
    statement.bindLong(17, `value`.travelDuration.toLong())
    if (`value`.usageDuration == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, `value`.usageDuration!!.toLong())
    }
    // Articles are stored as JSON, a missing list as an empty array
    val _tmp_4: String = Gson().toJson(`value`.articles ?: emptyArray<SdkArticle>())
    statement.bindText(19, _tmp_4)
    val _tmp_5: Int = if (`value`.multiTraveler) 1 else 0
    statement.bindLong(20, _tmp_5.toLong())
    statement.bindLong(21, `value`.contractTariffProvider.toLong())
    if (`value`.authorizedZones == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, `value`.authorizedZones!!)
    }
    if (`value`.forbiddenZones == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, `value`.forbiddenZones!!)
    }
    // validationModes has no empty fallback, unlike articles; Gson writes a null value as the text
    // null.
    val _tmp_6: String = Gson().toJson(`value`.validationModes)
    statement.bindText(24, _tmp_6)
  }
}
