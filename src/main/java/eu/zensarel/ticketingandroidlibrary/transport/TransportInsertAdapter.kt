/*
 * Supplies Room's insert adapter for Transport rows: the SQL text, plus the binding of one
 * entity's nine fields to its placeholders. TransportDaoImpl.insert uses it with a connection from
 * performBlocking.
 */
package eu.zensarel.ticketingandroidlibrary.transport

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport as TransportFile

internal class TransportInsertAdapter : EntityInsertAdapter<TransportFile>() {
  /**
   * OR REPLACE means that an insert conflicting with an existing row's unique or primary key
   * deletes that row and writes this one.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Transport` (`serviceId`,`AID`,`serialNumber`,`ICCFileId`,`IDFileId`,`status`,`nbOfflineValidationMax`,`antiPassbackDuration`,`endOperationTime`) VALUES (?,?,?,?,?,?,?,?,?)"

  /**
   * Bind positions 1 to 9 must follow the column-list order in createQuery.
   */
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
  }
}
