package eu.zensarel.ticketingandroidlibrary.article

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import eu.zensarel.ticketingandroidlibrary.article2.SdkArticle

/**
 * SdkArticle storage behind ArticleDao. Writes go through the insert adapter, so a row with an
 * existing key is replaced.
 */
internal class ArticleDaoImpl(
  __db: RoomDatabase,
) : ArticleDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSdkArticle: EntityInsertAdapter<SdkArticle>

  private val __updateAdapterOfSdkArticle: EntityDeleteOrUpdateAdapter<SdkArticle>

  init {
    this.__db = __db
    this.__insertAdapterOfSdkArticle = ArticleInsertionAdapter()
    this.__updateAdapterOfSdkArticle = ArticleUpdateAdapter()
  }

  public override fun insert(article: SdkArticle) {
    // The arguments are isReadOnly = false and inTransaction = true. The insert runs on a writable
    // connection inside a transaction and blocks the caller until it commits.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSdkArticle.insert(_connection, article)
    }
  }

  public companion object
}
