/*
 * Turns a StartupInfo into an INSERT OR REPLACE statement for Room's insert path.
 */
package eu.zensarel.ticketingandroidlibrary.startup

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo

internal class StartupInfoInsertionAdapter : EntityInsertAdapter<StartupInfo>() {
  /**
   * On a uniqueness clash, OR REPLACE deletes the old row and writes this one instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `StartupInfo` (`startupInfoId`,`modifications`,`chipType`,`applicationType`,`applicationSubType`,`softwareIssuer`,`softwareVersion`,`softwareRevision`) VALUES (?,?,?,?,?,?,?,?)"

  /**
   * Placeholders are 1-based and follow the order of the column list; all eight fields are bound.
   */
  protected override fun bind(statement: SQLiteStatement, entity: StartupInfo) {
    statement.bindLong(1, entity.startupInfoId.toLong())
    statement.bindText(2, entity.modifications)
    statement.bindText(3, entity.chipType)
    statement.bindText(4, entity.applicationType)
    statement.bindText(5, entity.applicationSubType)
    statement.bindText(6, entity.softwareIssuer)
    statement.bindText(7, entity.softwareVersion)
    statement.bindText(8, entity.softwareRevision)
  }
}
