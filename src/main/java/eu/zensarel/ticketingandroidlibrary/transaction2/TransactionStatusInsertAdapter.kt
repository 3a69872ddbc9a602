/*
 * Room insert adapter that writes a TransactionStatusEntity into TransactionStatusDbEntity, used
 * by TransactionStatusDaoImpl.insert.
 */
package eu.zensarel.ticketingandroidlibrary.transaction2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity

public class TransactionStatusInsertAdapter() : EntityInsertAdapter<TransactionStatusEntity>() {
  /**
   * OR REPLACE deletes any row that would violate a uniqueness constraint and then inserts this
   * one, so a repeated insert overwrites instead of failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TransactionStatusDbEntity` (`id`,`transactionId`,`transactionState`) VALUES (?,?,?)"

  /**
   * Positions 1 to 3 follow the column order in the INSERT.
   */
  public override fun bind(statement: SQLiteStatement, entity: TransactionStatusEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.transactionId)
    statement.bindLong(3, entity.transactionState.toLong())
  }
}
