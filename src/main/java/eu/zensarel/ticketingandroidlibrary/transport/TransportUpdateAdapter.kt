/*
 * Supplies Room's update adapter for Transport rows: SQL that rewrites all nine columns of the row
 * matched by AID, together with the matching bindings.
 */
package eu.zensarel.ticketingandroidlibrary.transport

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport as TransportFile

internal class TransportUpdateAdapter : EntityDeleteOrUpdateAdapter<TransportFile>() {
  /**
   * OR ABORT stops the statement with an error on a constraint violation and undoes that
   * statement's own changes.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Transport` SET `serviceId` = ?,`AID` = ?,`serialNumber` = ?,`ICCFileId` = ?,`IDFileId` = ?,`status` = ?,`nbOfflineValidationMax` = ?,`antiPassbackDuration` = ?,`endOperationTime` = ? WHERE `AID` = ?"

  public override fun bind(statement: SQLiteStatement, entity: TransportFile) {
    statement.bindLong(1, entity.serviceId.toLong())
    statement.bindText(2, entity.AID)
    statement.bindText(3, entity.serialNumber)
    statement.bindText(4, entity.ICCFileId)
    statement.bindText(5, entity.IDFileId)
    statement.bindLong(6, entity.status.toLong())
    statement.bindLong(7, entity.nbOfflineValidationMax.toLong())
    statement.bindLong(8, entity.antiPassbackDuration.toLong())
    statement.bindText(9, entity.endOperationTime)
    // Slot 10 feeds the WHERE clause with the entity's AID, so the AID is both the lookup key and
    // a rewritten column; an entity whose AID matches no row updates nothing.
    statement.bindText(10, entity.AID)
  }
}
