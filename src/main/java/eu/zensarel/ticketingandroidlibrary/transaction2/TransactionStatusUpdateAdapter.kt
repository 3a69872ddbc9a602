/*
 * Room update adapter that rewrites the row of TransactionStatusDbEntity whose id equals the
 * entity's id.
 */
package eu.zensarel.ticketingandroidlibrary.transaction2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity

public class TransactionStatusUpdateAdapter() : EntityDeleteOrUpdateAdapter<TransactionStatusEntity>() {
  /**
   * OR ABORT stops this statement on a constraint violation and undoes its changes.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `TransactionStatusDbEntity` SET `id` = ?,`transactionId` = ?,`transactionState` = ? WHERE `id` = ?"

  /**
   * Binds the three SET values first and then the WHERE key.
   */
  public override fun bind(statement: SQLiteStatement, entity: TransactionStatusEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.transactionId)
    statement.bindLong(3, entity.transactionState.toLong())
    // The fourth parameter is the WHERE key, so the row is found by the entity's own id. A
    // matching row therefore keeps that id.
    statement.bindText(4, entity.id)
  }
}
