/*
 * Rewrites every column of an existing SDKArticle row, picking the row by articleCode. bind fills
 * placeholders 1 to 12 with the new values in column order and placeholder 13 with the key, so the
 * row whose articleCode matches the entity is updated; if none matches, nothing changes.
 */
package eu.zensarel.ticketingandroidlibrary.article

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle

internal class ArticleUpdateAdapter() : EntityDeleteOrUpdateAdapter<SdkArticle>() {
  /**
   * OR ABORT cancels only this statement and undoes its changes when a constraint fails, for
   * example a clash on a unique key.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `SDKArticle` SET `articleId` = ?,`tariffId` = ?,`articleName` = ?,`articleCode` = ?,`startValidityDate` = ?,`endValidityDate` = ?,`price` = ?,`currency` = ?,`vatAmount` = ?,`vatPercentage` = ?,`nbOfTicket` = ?,`quantity` = ? WHERE `articleCode` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SdkArticle) {
    statement.bindLong(1, entity.articleId.toLong())
    statement.bindLong(2, entity.tariffId.toLong())
    statement.bindText(3, entity.articleName)
    statement.bindText(4, entity.articleCode)
    if (entity.startValidityDate == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.startValidityDate!!)
    }
    if (entity.endValidityDate == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, entity.endValidityDate!!)
    }
    statement.bindLong(7, entity.price.toLong())
    if (entity.currency == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.currency!!)
    }
    if (entity.vatAmount == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, entity.vatAmount!!.toLong())
    }
    if (entity.vatPercentage == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, entity.vatPercentage!!.toLong())
    }
    if (entity.nbOfTicket == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, entity.nbOfTicket!!.toLong())
    }
    if (entity.quantity == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, entity.quantity!!.toLong())
    }
    // The WHERE value repeats what placeholder 4 writes, so the SET clause stores the same
    // articleCode it matches and the row's key stays the same.
    statement.bindText(13, entity.articleCode)
  }
}
