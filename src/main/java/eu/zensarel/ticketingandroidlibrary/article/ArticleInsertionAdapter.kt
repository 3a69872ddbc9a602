/*
 * Maps one SdkArticle onto the twelve placeholders of an insert-or-replace statement on the
 * SDKArticle table, which ArticleDaoImpl runs inside a write transaction. createQuery supplies the
 * SQL and bind fills each 1-based placeholder in the same order as the column list, so adding or
 * moving a column means changing both together.
 */
package eu.zensarel.ticketingandroidlibrary.article

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle

internal class ArticleInsertionAdapter() : EntityInsertAdapter<SdkArticle>() {
  /**
   * OR REPLACE makes a clash on a unique or primary key delete the old row before the new one goes
   * in, so re-inserting an existing article overwrites it instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SDKArticle` (`articleId`,`tariffId`,`articleName`,`articleCode`,`startValidityDate`,`endValidityDate`,`price`,`currency`,`vatAmount`,`vatPercentage`,`nbOfTicket`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SdkArticle) {
    statement.bindLong(1, entity.articleId.toLong())
    statement.bindLong(2, entity.tariffId.toLong())
    statement.bindText(3, entity.articleName)
    statement.bindText(4, entity.articleCode)
    // From placeholder 5 onward the optional columns are bound as SQL NULL whenever the property
    // is null, so an article with no validity dates, currency or VAT data still inserts.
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
  }
}
