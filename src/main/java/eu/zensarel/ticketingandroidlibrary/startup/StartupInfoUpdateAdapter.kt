/*
 * Turns a StartupInfo into an UPDATE statement that rewrites every column of the row that matches
 * its startupInfoId.
 */
package eu.zensarel.ticketingandroidlibrary.startup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo

internal class StartupInfoUpdateAdapter : EntityDeleteOrUpdateAdapter<StartupInfo>() {
  /**
   * OR ABORT makes a constraint clash fail the statement and undo its changes, so the row stays as
   * it was.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `StartupInfo` SET `startupInfoId` = ?,`modifications` = ?,`chipType` = ?,`applicationType` = ?,`applicationSubType` = ?,`softwareIssuer` = ?,`softwareVersion` = ?,`softwareRevision` = ? WHERE `startupInfoId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: StartupInfo) {
    statement.bindLong(1, entity.startupInfoId.toLong())
    statement.bindText(2, entity.modifications)
    statement.bindText(3, entity.chipType)
    statement.bindText(4, entity.applicationType)
    statement.bindText(5, entity.applicationSubType)
    statement.bindText(6, entity.softwareIssuer)
    statement.bindText(7, entity.softwareVersion)
    statement.bindText(8, entity.softwareRevision)
    // The ninth placeholder is the WHERE key. Binding the same id as the first leaves the key
    // column unchanged.
    statement.bindLong(9, entity.startupInfoId.toLong())
  }
}
